// Stand-in: kotlinx.coroutines' Job under its short name.
package ua

typealias t_2 = kotlinx.coroutines.Job
