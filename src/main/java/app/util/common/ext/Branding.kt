package app.util.common.ext

import android.os.Build
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/** The RSA public key of a Base64 X.509 key text. */
fun String.decodePublicKey(): PublicKey =
    KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(this, Base64.DEFAULT)))

/** The device's brand text: the message that /system/sig signs. */
fun getBrandText(): String = Build.BRAND
