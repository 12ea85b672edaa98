// Stand-in for the views that the Kotlin Android Extensions plug-in made for activity_login,
// which Maven can't run: each property looks its view up by id (the view must be there).
package kotlinx.android.synthetic.activity_login

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import com.valsalia.android.R

val Activity.txtUsername: EditText
    get() = findViewById<EditText>(R.id.txtUsername)!!

val Activity.txtPassword: EditText
    get() = findViewById<EditText>(R.id.txtPassword)!!

val Activity.txtPasswordConfirm: EditText
    get() = findViewById<EditText>(R.id.txtPasswordConfirm)!!

val Activity.tbLogin: Toolbar
    get() = findViewById<Toolbar>(R.id.tbLogin)!!

val Activity.btnLogin: Button
    get() = findViewById<Button>(R.id.btnLogin)!!

val Activity.btnRegister: Button
    get() = findViewById<Button>(R.id.btnRegister)!!
