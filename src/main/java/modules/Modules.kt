package modules

/** The modules a component is made with; their bindings are the factories the component builds over them. */
class CoreModule

class ExtraModule
