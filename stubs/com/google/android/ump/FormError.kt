// Stand-in for Google UMP's form error.
package com.google.android.ump

class FormError
