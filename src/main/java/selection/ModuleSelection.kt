/*
 * Mutable result of module selection: the local and remote versions and the chosen option code.
 */
package selection

class ModuleSelection {
  var localVersion = 0
  var remoteVersion = 0
  var choice = 0
}
