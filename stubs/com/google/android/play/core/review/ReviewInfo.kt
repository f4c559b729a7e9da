// Stand-in for Play In-App Review's ReviewInfo token.
package com.google.android.play.core.review

class ReviewInfo
