// Stand-in: Compose foundation's LazyItemScope under its short name.
package D

interface d_2
