// Stand-in: Compose UI's Density under a renamed name: the screen's density and font scale.
package units

class ScreenDensity(val density: Float, val fontScale: Float)
