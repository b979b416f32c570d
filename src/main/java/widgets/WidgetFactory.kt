/*
 * Holds the dependencies object that widget creation is given at construction.
 */
package widgets

class WidgetFactory(val dependencies: androidx.appcompat.widget.j1_2)
