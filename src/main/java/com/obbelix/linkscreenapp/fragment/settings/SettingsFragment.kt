/*
 * Builds the kiosk settings screen and connects each control to a system setting or stored
 * preference: password management through a view-model observer, a scheduled device reset, screen
 * brightness, ring/alarm/media volume, the screen-off timeout, and installing an update APK from a
 * USB stick. onCreateView reads current system values to set up the widgets, then attaches
 * listeners that write back through Settings.System or AudioManager after checking the needed
 * permission. Several lateinit fields set there are later read by ActionClickListener,
 * PasswordObserver and the inner UpdateInstallTask. The USB path finds update.apk, asks the user,
 * then runs UpdateInstallTask to copy, verify and install it behind a progress dialog.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.media.AudioManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputFilter
import android.text.format.DateUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.github.mjdev.libaums.UsbMassStorageDevice
import com.github.mjdev.libaums.fs.FileSystem
import com.github.mjdev.libaums.fs.UsbFile
import com.github.mjdev.libaums.fs.UsbFileInputStream
import com.google.android.material.snackbar.Snackbar
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.database.KioskDatabase

import app.dialog.PasswordRangeFilter
import app.utils.shared.helpers.confirmAndRun
import app.utils.shared.helpers.hideKeyboard
import app.receiver.installPackage
import app.receiver.isValidSignature
import app.receiver.isVersionValid
import app.utils.shared.helpers.requestPermission
import app.settings.handlers.NavigatePanelsClickListener
import app.settings.handlers.PasswordCheckClickListener
import app.settings.handlers.SettingsViewModel
import app.settings.handlers.SettingsViewModelFactory
import app.settings.handlers.deletePasswordCoroutine2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar

import unnamed.ReminderKeys

class SettingsFragment : Fragment() {

    /**
     * Latest brightness chosen on the seek bar, clamped to at least 20 while dragging and written
     * to the system only when the drag ends.
     */
    var brightnessLevel = 0
    var audioManager: AudioManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val date = ReminderKeys.Key.DATE
        val interval = ReminderKeys.Key.INTERVAL
        // Stored for UpdateInstallTask, whose ProgressDialog is built from it when the task is
        // constructed.
        activityContext = requireActivity()
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        val application = requireNotNull(this.activity).application
        val dataSource = KioskDatabase.getDatabase(application).panelDao()
        val viewModelFactory = SettingsViewModelFactory(dataSource, application)
        // The view model is scoped to this fragment and built through a factory that is given the
        // panel DAO.
        settingsViewModel = ViewModelProvider(this, viewModelFactory).get(
            SettingsViewModel::class.java
        )

        val passwordLayout = view.findViewById<ConstraintLayout>(R.id.password_layout)
        val passwordTriggerToggle = view.findViewById<LinearLayout>(R.id.password_layout_trigger)
        val passwordTriggerIcon = view.findViewById<ImageView>(R.id.password_trigger_toggle_icon)
        val settingsTrigger = view.findViewById<LinearLayout>(R.id.settings_trigger)
        val setPasswordTextView = view.findViewById<TextView>(R.id.set_password_textview)
        val confirmPasswordTextView = view.findViewById<TextView>(R.id.confirm_password_textview)
        val setPasswordEditText = view.findViewById<EditText>(R.id.set_password_edittext)
        val confirmPasswordEditText = view.findViewById<EditText>(R.id.confirm_password_edittext)
        val setNewPasswordButton = view.findViewById<Button>(R.id.set_new_password_button)

        val removeButton = view.findViewById<Button>(R.id.remove_password_button)
        val showPasswordCheckbox = view.findViewById<CheckBox>(R.id.show_password_checkbox)

        val updateTriggerLayout = view.findViewById<View>(R.id.update_trigger)

        val brightnessSeekBar = view.findViewById<SeekBar>(R.id.brightness_seekBar)
        val volumeSeekBar = view.findViewById<SeekBar>(R.id.volume_seekBar)
        val setSleepTimerButton = view.findViewById<Button>(R.id.set_sleep_time_button)
        val sleepTimerTimeInput = view.findViewById<EditText>(R.id.set_sleep_edittext)
        val sleepTimerToggle = view.findViewById<ToggleButton>(R.id.toggle_sleep_button)
        val sleepTimerDimension = view.findViewById<Spinner>(R.id.sleep_time_spinner)
        sleepTimerTimeInput.filters =
            arrayOf<InputFilter>(PasswordRangeFilter("1", "100"))
        // These are fields rather than locals because showResetScheduler, showCancelResetButton
        // and ActionClickListener read them; they must be assigned before the calls below.
        resetIntervalDropdown = view.findViewById(R.id.reset_interval_spinner)
        resetTimeLabel = view.findViewById(R.id.text_view_reset_label)
        cancelResetButton = view.findViewById(R.id.cancel_reset_button)
        resetDateTimeButton = view.findViewById<Button>(R.id.set_reset_date_button)
        resetIntervalDropdownLabel = view.findViewById(R.id.reset_interval_spinner_label)

        // Get system notification manager for volume settings
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Shared mutable holder, empty until PasswordObserver stores the current password in it;
        // the remove button reads it at click time.
        val keyword = Ref.ObjectRef<String>()
        keyword.element = ""

        // Update the sleep timer values if user changes them in android Settings.
        val sleepTime =
            Settings.System.getInt(application.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)/1000

        // The adapter has to be attached before setSelection below, because the spinner can only
        // select a position its adapter holds.
        ArrayAdapter.createFromResource(
            requireActivity().applicationContext, R.array.sleep_timer_options,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // Apply the adapter to the spinner
            sleepTimerDimension.adapter = adapter
        }

        // 2147483 is Int.MAX_VALUE / 1000 after integer division, which is what the "off" branch
        // of the sleep toggle writes, so reading it back means the timer is off.
        if (sleepTime == 2147483) {
            sleepTimerToggle.isChecked = false
        } else {
            sleepTimerToggle.isChecked = true
            // Whole minutes are shown as minutes with the spinner left on its first entry, so 120
            // s shows "2". Any other value is shown as seconds with the second entry selected, so
            // 45 s shows "45".
            if (sleepTime % 60 == 0) {
                sleepTimerTimeInput.setText((sleepTime / 60).toString())
            } else {
                sleepTimerTimeInput.setText(sleepTime.toString())
                sleepTimerDimension.setSelection(1)
            }
            sleepTimerTimeInput.visibility = View.VISIBLE
            setSleepTimerButton.visibility = View.VISIBLE
            sleepTimerDimension.visibility = View.VISIBLE
            sleepTimerTimeInput.clearFocus()
        }

        // A non-null DATE key means a reset is scheduled, so the cancel button replaces the
        // scheduler controls.
        if (date.get() != null) {
            this.showCancelResetButton()
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = date.get()!!

            // Check the repeat interval of the reset.
            if (interval.get() != null) {
                // Worked values: 86,400,000 → "daily", 604,800,000 → "weekly", and any other
                // stored interval reads "never". When INTERVAL is null the label is left
                // unchanged.
                val repeatInterval: String = when (interval.get()) {
                    DateUtils.DAY_IN_MILLIS -> {
                        "daily"
                    }
                    DateUtils.WEEK_IN_MILLIS -> {
                        "weekly"
                    }
                    else -> {
                        "never"
                    }
                }

                resetTimeLabel.text = StringBuilder()
                    .append("Device will restart on ")
                    .append(calendar.time)
                    .append(". Repeat: ")
                    .append(repeatInterval)
                    .append('.').toString()
            }
        } else {
            this.showResetScheduler()
        }

        ArrayAdapter.createFromResource(
            requireActivity().applicationContext,
            R.array.reset_interval_options, android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            resetIntervalDropdown.adapter = adapter
        }

        // Bound to viewLifecycleOwner so the observer is removed with the view. LiveData also
        // delivers the current value as soon as observation begins, which sets the initial
        // password mode.
        settingsViewModel.password.observe(
            viewLifecycleOwner,
            PasswordObserver(
                this@SettingsFragment, keyword, view, setPasswordTextView,
                confirmPasswordTextView,
                setNewPasswordButton,
                removeButton,
                setPasswordEditText,
                confirmPasswordEditText
            )
        )

        // Indices 0 and 1 select the schedule and cancel branches of ActionClickListener.
        resetDateTimeButton.setOnClickListener(ActionClickListener(0, this))
        cancelResetButton.setOnClickListener(ActionClickListener(1, this))

        // Ask for the current password before it is removed.
        removeButton.setOnClickListener {
            hideKeyboard(this)
            // Read inside the click rather than at setup, so it holds whatever PasswordObserver
            // stored last.
            val password = keyword.element
            confirmAndRun(password, {
                val viewModel = settingsViewModel
                // viewModelScope is cancelled when the view model is cleared, not when this view
                // is destroyed.
                viewModel.viewModelScope.launch {
                    deletePasswordCoroutine2(viewModel)
                }
            }, view, "Password removed.", requireContext())
        }

        // Change the input field type to show or hide the password input
        showPasswordCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The confirm field is looked up through findCachedView by id; it is the same view
                // as confirmPasswordEditText.
                setPasswordEditText.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                (findCachedView(R.id.confirm_password_edittext) as EditText).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                setPasswordEditText.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                (findCachedView(R.id.confirm_password_edittext) as EditText).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }

        // Activate/deactivate password prompt when layout bar is clicked.
        passwordTriggerToggle.setOnClickListener(PasswordToggleListener(passwordLayout, passwordTriggerIcon))
        // Index 2 opens the system settings screen.
        settingsTrigger.setOnClickListener(ActionClickListener(2, this))

        // Usb update
        updateTriggerLayout.setOnClickListener {
            hideKeyboard(this)
            val context = requireContext()
            // Each attached mass-storage device is initialised and only its first partition is
            // examined.
            val massStorageDevices = UsbMassStorageDevice.getMassStorageDevices(context)

            if (massStorageDevices.isEmpty()) {
                Snackbar.make(view, "No USB stick connected.", Snackbar.LENGTH_LONG).show()
            } else {
                var updateFound = false
                for (device in massStorageDevices) {
                    hideKeyboard(this)
                    device.init()

                    val partitions = device.partitions

                    try {
                        // Kept in a field because UpdateInstallTask sizes its copy buffer from
                        // chunkSize; with several sticks the last one processed is the one left
                        // here. A stick with no recognised partition has an empty partition list,
                        // so [0] throws the IndexOutOfBoundsException handled below.
                        currentFs = partitions[0].fileSystem
                        Log.d("USB UPDATE", "Capacity: " + currentFs.capacity)
                        Log.d("USB UPDATE", "Occupied Space: " + currentFs.occupiedSpace)
                        Log.d("USB UPDATE", "Free Space: " + currentFs.freeSpace)
                        Log.d("USB UPDATE", "Chunk size: " + currentFs.chunkSize)
                        for (usbFile in currentFs.rootDirectory.listFiles()) {
                            if (usbFile.name == "update.apk") {
                                Log.d("USB INSTALLING UPDATE", usbFile.name)
                                UsbFileInputStream(usbFile).read(ByteArray(currentFs.chunkSize))
                                val updateDirectory = File(requireActivity().filesDir, "update")
                                updateDirectory.mkdirs()
                                val updatePackage = UpdatePackage()
                                updatePackage.entry = usbFile
                                // For "update.apk" the dot is at index 6, so the temp file gets
                                // prefix "update" and suffix ".apk"; a name without a dot, or
                                // starting with one, would use the whole name as prefix and an
                                // empty suffix.
                                val extensionIndex = if (usbFile.name.indexOf(".") > 0) {
                                    usbFile.name.indexOf(".")
                                } else {
                                    usbFile.name.length
                                }
                                updatePackage.tempFile = File.createTempFile(
                                    usbFile.name.substring(0, extensionIndex),
                                    usbFile.name.substring(extensionIndex),
                                    updateDirectory
                                )
                                // The dialog cannot be cancelled by tapping outside, so the user
                                // must pick Cancel or Install update; only Install starts the copy
                                // task.
                                val builder = AlertDialog.Builder(requireActivity())
                                builder.setMessage("Update file found. Would you like to update the application?")
                                    .setNegativeButton("Cancel", DismissDialogListener)
                                    .setCancelable(false)
                                    .setPositiveButton("Install update") { _, _ ->
                                        UpdateInstallTask().execute(updatePackage)
                                    }
                                builder.create().show()
                                updateFound = true
                            }
                            Log.d("USB UPDATE FILE NAME IS", usbFile.name)
                        }
                    } catch (exception: IndexOutOfBoundsException) {
                        Snackbar.make(
                            view,
                            "Memory stick has to be formatted to FAT32 filesystem.",
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Set here too so that a wrongly formatted stick does not also trigger the
                        // "Update file not found" message.
                        updateFound = true
                    }
                }
                if (!updateFound) {
                    Snackbar.make(view, "Update file not found.", Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Setup seek bar for brightness
        brightnessSeekBar.max = 255
        brightnessSeekBar.keyProgressIncrement = 1

        try {
            // If the setting is missing, brightnessLevel keeps its previous value, initially 0,
            // and the seek bar starts there.
            brightnessLevel =
                Settings.System.getInt(application.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            Log.e("Error", "Cannot access system brightness")
            e.printStackTrace()
        }
        brightnessSeekBar.progress = brightnessLevel
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // Keeps the screen from being set too dark: a progress of 5 is stored as 20, while
                // 21 stays 21.
                brightnessLevel = if (i <= 20) 20 else i
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // When the change is complete (finger up) the device will write the new settings.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Without WRITE_SETTINGS access the permission is requested and the chosen level
                // is not written; it is written on a later drag once access is granted.
                if (!Settings.System.canWrite(context!!)) {
                    requestPermission(Manifest.permission.WRITE_SETTINGS, this@SettingsFragment)
                } else {
                    Settings.System.putInt(
                        application.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightnessLevel
                    )
                }
            }
        })

        // Setup seek bar and get the manage for volume controls
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A local captured and updated by the listener below; it starts at the current ring volume
        // and is written only when the drag ends.
        var volumeLevel = audioManager!!.getStreamVolume(AudioManager.STREAM_RING)
        volumeSeekBar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_RING)
        volumeSeekBar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_RING)
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                volumeLevel = i
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Notification-policy access is checked before any stream volume is changed;
                // without it, access is requested and nothing is set.
                if (!notificationManager.isNotificationPolicyAccessGranted) {
                    requestPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY, this@SettingsFragment)
                } else {

                    // Media volume is set to twice the ring volume.
                    audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel * 2, 0)
                    audioManager!!.setStreamVolume(
                        AudioManager.STREAM_ALARM, volumeLevel,
                        0
                    )
                    audioManager!!.setStreamVolume(
                        AudioManager.STREAM_RING, volumeLevel,
                        0
                    )
                }
            }
        })

        // Set the user preference for screen timeout.
        sleepTimerToggle.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                sleepTimerTimeInput.visibility = View.VISIBLE
                setSleepTimerButton.visibility = View.VISIBLE
                sleepTimerDimension.visibility = View.VISIBLE
            } else {

                // First check permissions
                if (!Settings.System.canWrite(requireContext())) {
                    requestPermission(Manifest.permission.WRITE_SETTINGS, this)
                } else {
                    // Int.MAX_VALUE ms is the "always on" value that onCreateView recognises as
                    // 2147483 seconds.
                    Settings.System.putInt(
                        application.contentResolver,
                        Settings.System.SCREEN_OFF_TIMEOUT,
                        Int.MAX_VALUE
                    )
                    sleepTimerTimeInput.visibility = View.GONE
                    setSleepTimerButton.visibility = View.GONE
                    sleepTimerDimension.visibility = View.GONE
                    hideKeyboard(this)
                    Snackbar.make(
                        view,
                        "Sleep timer has been turned off. Screen is set to always on.",
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }
        }

        setSleepTimerButton.setOnClickListener(View.OnClickListener {
            // Default used for the seconds branch when the input is below 10.
            var seconds = 10
            var notificationText: Snackbar? = null
            if (sleepTimerTimeInput.text.isEmpty()) {
                notificationText =
                    Snackbar.make(view, "Please enter a value to set sleep timer", Snackbar.LENGTH_LONG)
            } else {
                val selectedTime: Int
                if (sleepTimerDimension.selectedItem.toString() == "minutes") {
                    // Example: "3" with minutes selected gives 180 s, which is written as 180000
                    // ms.
                    seconds = sleepTimerTimeInput.text.toString().toInt() * 60
                    selectedTime = sleepTimerTimeInput.text.toString().toInt()
                } else {
                    val testValue = sleepTimerTimeInput.text.toString().toInt()
                    // Seconds below 10 are raised to 10: an input of "5" writes 10000 ms and the
                    // message reports 10.
                    selectedTime = if (testValue < 10) {
                        sleepTimerTimeInput.text.toString().toInt()
                        10
                    } else {
                        seconds = testValue
                        sleepTimerTimeInput.text.toString().toInt()
                    }
                }
                try {

                    // First check permissions
                    if (!Settings.System.canWrite(requireContext())) {
                        requestPermission(Manifest.permission.WRITE_SETTINGS, this)
                        // Returns without any Snackbar, since the permission request takes over.
                        return@OnClickListener
                    } else {
                        Settings.System.putInt(
                            application.contentResolver,
                            Settings.System.SCREEN_OFF_TIMEOUT,
                            seconds * 1000
                        )
                        hideKeyboard(this)
                    }
                    notificationText =
                        Snackbar.make(
                            view, "Sleep timer has been set to $selectedTime ${sleepTimerDimension.selectedItem}",
                            Snackbar.LENGTH_LONG
                        )
                } catch (exception: Exception) {
                    notificationText =
                        Snackbar.make(view, "Something went wrong: " + exception.message, Snackbar.LENGTH_LONG)
                }
            }
            // Null-safe because the permission branch returns before a message is made.
            notificationText?.show()
        })
        return view
    }

    /**
     * Pairs the update file found on the stick with the local temp file it is copied into; both
     * are filled before the task starts.
     */
    class UpdatePackage {
        var entry: UsbFile? = null
        var tempFile: File? = null
    }

    /**
     * Inner class so it can read currentFs and activityContext from the fragment. AsyncTask runs
     * init and onPreExecute on the main thread, then doInBackground off it, with onProgressUpdate
     * and onPostExecute back on the main thread.
     */
    inner class UpdateInstallTask : AsyncTask<UpdatePackage, Int?, Void>() {
        val progressDialog: ProgressDialog
        var updatePackage: UpdatePackage? = null
        // Set when the copy off the stick fails, so the partial file is not checked
        var copyFailed = false

        /**
         * Copies the USB entry into the temp file one chunk at a time and publishes the running
         * byte count after each chunk.
         */
        override fun doInBackground(vararg updatePackages: UpdatePackage): Void? {
            val now: Long = System.currentTimeMillis()
            updatePackage = updatePackages[0]
            try {
                val fileOutputStream: OutputStream = BufferedOutputStream(
                    FileOutputStream(
                        updatePackage!!.tempFile
                    )
                )
                val entryReader = UsbFileInputStream(updatePackage!!.entry!!)
                val buffer = ByteArray(currentFs.chunkSize)
                var lastProgress: Long = 0
                Log.d("USB COPY", "Copy file with length: " + updatePackage!!.entry!!.length)
                while (true) {
                    val bufferSize: Int = entryReader.read(buffer)
                    if (bufferSize == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, bufferSize)
                    lastProgress += bufferSize
                    var totalProgress = lastProgress.toInt()
                    // Progress has to fit in an Int, so files larger than Int.MAX_VALUE bytes
                    // report progress in KiB; onProgressUpdate uses the same rule for max, so both
                    // stay in the same unit.
                    if (updatePackage!!.entry!!.length > Int.MAX_VALUE) {
                        totalProgress = (lastProgress / 1024).toInt()
                    }
                    publishProgress(totalProgress)
                }
                fileOutputStream.close()
                entryReader.close()
            } catch (ioException: IOException) {
                Log.e("USB COPY", "error copying!", ioException)
                // Checked in onPostExecute so a partly written file is never verified or
                // installed.
                copyFailed = true
            }
            Log.d("USB COPY", "copy time: " + (System.currentTimeMillis() - now))
            return null
        }

        /**
         * Verification runs only after a complete copy: the signature is checked first, then the
         * version, and only then is the package installed.
         */
        override fun onPostExecute(aVoid: Void?) {
            if (copyFailed) {
                progressDialog.setMessage("Error! USB was removed during installation. Tap to dismiss dialog.")
                progressDialog.setCancelable(true)
                return
            }
            // Get the update file APK
            val updateFile = File(updatePackage!!.tempFile!!.absolutePath)
            try {
                // context!! throws NullPointerException when the fragment has no context, which
                // the catch below turns into the USB-removed message.
                if (isValidSignature(updateFile, context!!)) {
                    if (isVersionValid(
                            updateFile,
                            context!!
                        )
                    ) {
                        installPackage(
                            context!!,
                            context!!.packageName,
                            updatePackage!!.tempFile!!.absolutePath
                        )
                        // Handler() without arguments posts to the current thread's looper, here
                        // the main thread, so dismissAndFinish runs there 60 seconds later.
                        Handler().postDelayed({ dismissAndFinish() }, 60000)
                        progressDialog.setCancelable(true)
                    } else {
                        progressDialog.setMessage("Error! Update file is from previous version or is corrupted. ")
                        progressDialog.setCancelable(true)
                        Handler().postDelayed({ progressDialog.setCancelable(true) }, 10000)
                    }
                } else {
                    progressDialog.setMessage("Error! The APK has a different signature. Please contact support.")
                    progressDialog.setCancelable(true)
                    Handler().postDelayed({ progressDialog.setCancelable(true) }, 10000)
                }
            } catch (ns: NullPointerException) {
                progressDialog.setMessage("Error! USB was removed during installation. Tap to dismiss dialog.")
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog.setCancelable(true)
            }
        }

        /**
         * max is recomputed from the entry length on every update, using the same KiB rule as
         * doInBackground so progress and max match.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            var max: Int = updatePackage?.entry!!.length.toInt()
            if (updatePackage?.entry!!.length > Int.MAX_VALUE) {
                max = (updatePackage?.entry!!.length / 1024).toInt()
            }
            progressDialog.max = max
            progressDialog.progress = values[0] as Int
        }

        override fun onPreExecute() {
            progressDialog.show()
        }

        /**
         * Only makes the dialog cancelable so the user can close it.
         */
        private fun dismissAndFinish() {
            progressDialog.setCancelable(true)
        }

        /**
         * Runs when the task is constructed inside the Install button's click, so activityContext
         * must already be set by onCreateView.
         */
        init {
            progressDialog = ProgressDialog(activityContext)
            progressDialog.setTitle("Installing Update")
            progressDialog.setMessage("Application will restart when update is completed.")
            progressDialog.isIndeterminate = false
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL) // Progress Dialog Style Horizontal
            // Not cancelable during the copy; each outcome in onPostExecute makes it cancelable
            // again.
            progressDialog.setCancelable(false)
        }
    }

    override fun onDestroyView() {
        hideKeyboard(this)
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so clearing them stops
        // findCachedView returning stale views after the view is recreated.
        viewCache?.clear()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }

    /**
     * Lazily creates the cache and looks up each id once per view. It returns null before the view
     * exists; a null lookup result is stored, but it looks the same as a miss, so it is searched
     * again next time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    /**
     * This and showCancelResetButton are mutually exclusive: the scheduler controls and the cancel
     * button are never visible together.
     */
    fun showResetScheduler() {
        resetDateTimeButton.visibility = View.VISIBLE
        resetIntervalDropdown.visibility = View.VISIBLE
        resetIntervalDropdownLabel.visibility = View.VISIBLE
        cancelResetButton.visibility = View.GONE
    }

    fun showCancelResetButton() {
        resetDateTimeButton.visibility = View.GONE
        resetIntervalDropdown.visibility = View.GONE
        resetIntervalDropdownLabel.visibility = View.GONE
        cancelResetButton.visibility = View.VISIBLE
    }

    companion object {

        @JvmStatic
        fun validateNewPassword(fragment: SettingsFragment, password: String, oldPassword: String?, view: View): Boolean {
            var valid: Boolean
            if (password.length < 3) {
                Snackbar.make(view, "Password should be minimum 3 characters long.", Snackbar.LENGTH_LONG).show()
                valid = false
            } else {
                valid = true
            }
            if (oldPassword != null && password == oldPassword) {
                Snackbar.make(view, "New password cannot be old password", Snackbar.LENGTH_LONG).show()
                valid = false
            }
            return valid
        }

        @JvmStatic
        fun showPasswordPrompt(fragment: SettingsFragment, password: String?, view: View) {
            val li = LayoutInflater.from(fragment.context)
            val promptsView = li.inflate(R.layout.dialog_password_prompt, null)
            val alertDialogBuilder = AlertDialog.Builder(fragment.context)
            alertDialogBuilder.setView(promptsView)
            val userInput = promptsView.findViewById<View>(R.id.dialog_password_edittext) as EditText
            alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Confirm", PasswordCheckClickListener(fragment, userInput, password, promptsView, view))
                .setNegativeButton("Cancel", NavigatePanelsClickListener(fragment, view, promptsView))
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * Assigned by the USB handler before UpdateInstallTask can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFs: FileSystem
    lateinit var activityContext: Context
    lateinit var settingsViewModel: SettingsViewModel

    // Fragment variables
    lateinit var resetDateTimeButton: Button
    lateinit var resetIntervalDropdown: Spinner
    lateinit var resetIntervalDropdownLabel: TextView
    lateinit var cancelResetButton: Button
    lateinit var resetTimeLabel: TextView
    /**
     * Nullable so it can be created lazily in findCachedView; it maps view ids to the views found
     * under the current root.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * PasswordObserver reads this to decide whether to show the password prompt when a stored
     * password arrives.
     */
    @JvmField
    var passwordPromptShown = false
}
