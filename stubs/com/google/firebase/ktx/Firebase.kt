// Stands in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), on which the
// storage stand-in hangs.
package com.google.firebase.ktx

object Firebase
