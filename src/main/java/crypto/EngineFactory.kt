/*
 * Declares a factory that builds an untyped engine from an algorithm name and an optional security
 * provider.
 */
package crypto

import java.security.Provider

interface EngineFactory {
  fun newEngine(algorithm: String, provider: Provider?): Any
}
