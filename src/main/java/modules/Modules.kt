package modules

/** The modules a component is made with; their bindings are the factories the component builds over them. */
class CoreModule

/** The module of a component's HTTP client (PreferenceFactory kind 10): the publishable key of the start its requests carry. */
class ExtraModule(val publishableKey: String)
