package com.zenvevel.common.util

import android.content.Context
import android.util.Base64
import com.jess.arms.utils.DataHelper
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The signed-in account's password as the device keeps it: a salted PBKDF2 digest, which the
 * change-password screen checks the old password against, and the password itself only while the
 * login form is to fill it in again.
 */
object PasswordUtil {

    fun save(context: Context, password: String, remember: Boolean) {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        DataHelper.setStringSF(context, "passwordSalt", Base64.encodeToString(salt, Base64.NO_WRAP))
        DataHelper.setStringSF(context, "passwordDigest", digest(password, salt))
        if (remember) DataHelper.setStringSF(context, "password", password)
        else DataHelper.removeSF(context, "password")
    }

    /** Whether [password] is the saved one; a device that kept only the password, before digests, checks that. */
    fun matches(context: Context, password: String): Boolean {
        val salt = DataHelper.getStringSF(context, "passwordSalt")
            ?: return password == DataHelper.getStringSF(context, "password")
        return digest(password, Base64.decode(salt, Base64.NO_WRAP)) == DataHelper.getStringSF(context, "passwordDigest")
    }

    private fun digest(password: String, salt: ByteArray): String {
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256))
        return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
    }
}
