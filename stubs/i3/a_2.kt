// The short names of Play-services' connection result and feature, pointed at the served classes.
package i3

typealias a_2 = com.google.android.gms.common.ConnectionResult
typealias c_2 = com.google.android.gms.common.Feature
