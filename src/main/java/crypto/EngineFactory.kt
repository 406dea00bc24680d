package crypto

import java.security.Provider

interface EngineFactory {
  fun newEngine(s: String, provider: Provider?): Any
}
