/*
 * Declares a_2 as another name for app.runtime.RuntimeConfig.
 */
package T9

typealias a_2 = app.runtime.RuntimeConfig
