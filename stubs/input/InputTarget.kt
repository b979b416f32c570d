// Stand-in for the Flutter engine's TextInputPlugin.InputTarget (a host): what receives text input, by kind and id.
package input

class InputTarget(val kind: Int, val id: Int)
