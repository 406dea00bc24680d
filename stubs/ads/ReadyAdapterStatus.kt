// Stand-in for the ad SDK's status of an adapter that is ready; the ad service is not rebuilt.
package ads

class ReadyAdapterStatus
