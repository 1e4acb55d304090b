/*
 * Sets loading, sends the name, the gender enum name and the phone as "91-" plus digits only
 * ("98765 43210" gives "91-9876543210"), then clears loading and navigates back.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.repo.UserRepository
import com.dalriza.sanatan.data.Gender

suspend fun ProfileEditScreen.saveProfileTask(loading: MutableState<Boolean>, phone : MutableState<TextFieldValue>, name : MutableState<TextFieldValue>, gender : MutableState<Gender>) {
    loading.value = true
    UserRepository.updateUser(name.value.text, gender.value.name, "91-" + phone.value.text.filter(Char::isDigit))
    loading.value = false
    goBack()
}
