// Stand-in for appcompat's AppCompatEditText (receives content from an IME).
package widget

class ContentEditText(context: android.content.Context) : android.widget.EditText(context)
