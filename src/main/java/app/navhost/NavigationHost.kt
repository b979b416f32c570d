package app.navhost

typealias NavigationHost = androidx.navigation.NavHostController
