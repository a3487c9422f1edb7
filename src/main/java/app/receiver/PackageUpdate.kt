/*
 * Checks a downloaded APK against the installed app and installs it. isValidSignature compares the
 * two sets of signing certificates, and isVersionValid requires a strictly higher version code;
 * both read the archive through getPackageArchiveInfo and return false when it cannot be parsed.
 * installPackage streams the file into a PackageInstaller session and commits it. The outcome
 * arrives later as a broadcast to UpdateReceiver, not as a return value, so callers should run
 * both checks before installing.
 */
package app.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager

import androidx.core.content.pm.PackageInfoCompat

import com.obbelix.linkscreenapp.UpdateReceiver

import java.io.File
import java.io.FileInputStream

@Suppress("DEPRECATION")
private fun archiveInfo(file: File, context: Context): PackageInfo? =
    context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)

@Suppress("DEPRECATION")
private fun installedInfo(context: Context): PackageInfo =
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

/**
 * True when the APK's signing certificates equal those of the installed app.
 */
@Suppress("DEPRECATION")
fun isValidSignature(file: File, context: Context): Boolean {
    // A null signature array on either side means there is nothing to compare, so the check fails
    // rather than passing.
    val update = archiveInfo(file, context)?.signatures ?: return false
    val installed = installedInfo(context).signatures ?: return false
    // Comparing sets ignores order and duplicates. An empty update list fails even if the
    // installed list is also empty, and one extra or missing certificate makes the sets unequal.
    return update.isNotEmpty() && update.toSet() == installed.toSet()
}

/**
 * True when the APK's version code is newer than the installed app's.
 */
fun isVersionValid(file: File, context: Context): Boolean {
    val update = archiveInfo(file, context) ?: return false
    // getLongVersionCode folds in the major version where the platform has one, so the comparison
    // is between full 64-bit codes. An equal code, such as 12 against 12, returns false.
    return PackageInfoCompat.getLongVersionCode(update) >
            PackageInfoCompat.getLongVersionCode(installedInfo(context))
}

/**
 * Installs the APK at path through a PackageInstaller session; its result goes to UpdateReceiver,
 * which restarts the app.
 */
fun installPackage(context: Context, packageName: String, path: String) {
    val installer = context.packageManager.packageInstaller
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
    params.setAppPackageName(packageName)
    val sessionId = installer.createSession(params)
    // The output stream is closed at the end of its use block, before commit runs, because a
    // session is committed only after its write streams are closed.
    installer.openSession(sessionId).use { session ->
        FileInputStream(path).use { input ->
            session.openWrite(packageName, 0, File(path).length()).use { output ->
                input.copyTo(output)
                // fsync forces the copied bytes to storage before the stream closes and the
                // session is committed.
                session.fsync(output)
            }
        }
        val intent = Intent(context, UpdateReceiver::class.java)
        // The session id doubles as the PendingIntent request code, so each install gets its own
        // PendingIntent rather than reusing an earlier one.
        session.commit(PendingIntent.getBroadcast(context, sessionId, intent, 0).intentSender)
    }
}
