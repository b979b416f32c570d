/*
 * Carries one client binding as its dependencies.
 */
package menus

import clients.ClientBinding

class MenuFactory(val dependencies: ClientBinding)
