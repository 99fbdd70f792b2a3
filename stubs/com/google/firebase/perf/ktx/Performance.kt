// Stand-in for Firebase Performance Monitoring KTX (com.google.firebase.perf.ktx) — traces are
// kept in memory only; nothing is sent.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
