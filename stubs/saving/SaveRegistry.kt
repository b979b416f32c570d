// Stand-in: AndroidX's SavedStateRegistry as its own lifecycle observer drives it: saving state is allowed only while
// the owner is started (its savingAllowed flag is internal to the library).
package saving

class SaveRegistry {
    var savingAllowed = false
}
