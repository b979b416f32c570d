// Stand-in: the Compose runtime's ProvidableCompositionLocal under its short name, built from its default factory.
package S

class S0_2<T>(factory: () -> T) : androidx.compose.runtime.CompositionLocal<T>(factory)
