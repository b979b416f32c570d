// Stand-in: kotlinx.coroutines' Job under its shrunk name.
package ua

typealias t_2 = kotlinx.coroutines.Job
