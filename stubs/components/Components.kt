// Stand-in for Hilt's component interfaces (renamed package components): ComponentProvider is
// GeneratedComponentManager (hands out a component), ComponentMarker is the GeneratedComponent marker.
package components

interface ComponentProvider {
    fun generatedComponent(): Any
}

interface ComponentMarker
