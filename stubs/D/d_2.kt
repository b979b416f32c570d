// Stand-in: Compose foundation's LazyItemScope under its shrunk name.
package D

interface d_2
