/*
 * Lists stored web panels in a three-column grid and lets the user add, edit or delete them only
 * while edit mode is on. onCreateView builds the view model from the panel DAO, then observes its
 * LiveData: the default panel triggers a one-time automatic navigation, the stored password
 * decides whether edit mode is switched on or off, and the editMode value is copied into a local
 * flag that also controls whether the options menu is shown. The menu's edit-mode action passes
 * the stored password to confirmAndRun, records a timestamp and posts ViewModelStarter to run
 * 300000 ms later.
 */
package com.obbelix.linkscreenapp.fragment.panels

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.activity.MainActivity
import com.obbelix.linkscreenapp.database.KioskDatabase
import app.activity.coroutines.ViewModelStarter
import app.data.WebviewPanel
import app.panel.databinding.PanelListBinding
import app.panels.DeleteConfirmListener
import app.panels.DismissListener
import app.panels.DisableEditModeCoroutine
import app.panels.EnableEditModeCoroutine
import app.panels.ItemClickListener
import app.panels.LongClickListener
import app.panels.PanelClickListenerHolder
import app.panels.PanelsAdapter
import app.panels.PanelsViewModel
import app.panels.PanelsViewModelFactory
import app.utils.shared.helpers.confirmAndRun
import app.utils.shared.helpers.hideKeyboard
import kotlinx.coroutines.launch

class PanelsFragment : Fragment() {

    private lateinit var panelsViewModel : PanelsViewModel
    /**
     * Starts true, so taps made before the editMode LiveData first emits are handled as if edit
     * mode were on.
     */
    private var editMode = true
    /**
     * Holds the stored password string, not a title; it stays null until the password LiveData
     * emits a non-null value.
     */
    private var currentTitle : String? = null
    /**
     * Assigned at the end of onCreateView and passed to confirmAndRun from onOptionsItemSelected,
     * so the menu must not be used before the view exists.
     */
    private lateinit var frgmntRoot: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: PanelListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_panels, container, false)
        val application = requireNotNull(this.activity).application
        val datasource = KioskDatabase.getDatabase(application).panelDao()

        val viewModelFactory = PanelsViewModelFactory(datasource, application)

        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives.
        panelsViewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(PanelsViewModel::class.java)

        binding.setPanelItem(panelsViewModel)

        val layoutManager = GridLayoutManager(activity, 3)

        binding.panelList.layoutManager = layoutManager

        panelsViewModel.defaultPanel.observe(viewLifecycleOwner, Observer { webviewPanel ->
            if (webviewPanel != null) {
                // "isFlag" in the "DefaultPanel" preferences makes the auto-navigation happen at
                // most once: after the first navigation it is committed as true and later
                // emissions skip it.
                val sharedPref = requireActivity().getSharedPreferences("DefaultPanel", Context.MODE_PRIVATE)
                val flag = sharedPref.getBoolean("isFlag", false)

                if (!flag) {
                    // Differs from the normal view navigation in onPanViewClick only in the sixth
                    // argument, which is true here and false there.
                    findNavController().navigate(
                        PanelsFragmentDirections.navigateToPanelFragment(
                            webviewPanel.url.toString(),
                            webviewPanel.username.toString(),
                            webviewPanel.password.toString(),
                            false,
                            webviewPanel.connectionType.toString(),
                            true,
                            webviewPanel.useKeypad,
                            webviewPanel.viewInDesktopMode,
                            webviewPanel.forceResponsive,
                            webviewPanel.enableZoom)
                    )

                    with (sharedPref.edit()) {
                        putBoolean("isFlag", true)
                        // commit() writes synchronously, so the flag is saved before a second
                        // emission could navigate again.
                        commit()
                    }
                }

            }
        })

        panelsViewModel.password.observe(viewLifecycleOwner, Observer { password ->
            if (password != null) {
                currentTitle = password.password.toString()

                val sharedPrefEditMode = requireContext().getSharedPreferences("EditMode", Context.MODE_PRIVATE)
                // A timestamp of 0 means edit mode was never enabled from the menu. With a
                // timestamp 120000 ms old, neither branch runs and the current state is kept; at
                // 300000 ms or older, edit mode is disabled.
                val timestamp = sharedPrefEditMode.getLong("editModeTime", 0)
                if (timestamp != 0.toLong() && System.currentTimeMillis()-timestamp>=300000)
                {
                    panelsViewModel.scope.launch(block = DisableEditModeCoroutine(panelsViewModel))
                }

                else if (timestamp == 0.toLong())
                {
                    panelsViewModel.scope.launch(block = DisableEditModeCoroutine(panelsViewModel))
                }
            }
            else
            {
                // With no stored password there is nothing to confirm against, so edit mode is
                // switched on.
                panelsViewModel.scope.launch(block = EnableEditModeCoroutine(panelsViewModel))

            }
        })


        panelsViewModel.editMode.observe(viewLifecycleOwner, Observer { mode ->
            if (mode != null) {
                // The !! throws if the emitted object's value is null. The menu is shown only
                // while edit mode is off, so the edit-mode action appears only when it can be
                // turned on.
                editMode = mode.value!!
                setHasOptionsMenu(!editMode)
            }
        })



        // Opens the edit screen with every field of the panel; toString() on a null field gives
        // the text "null".
        val onClickPanel = { panel: WebviewPanel ->
            if (editMode == true)
            {
                val action = PanelsFragmentDirections.navigateToPanelEditFragment(
                    panel.name.toString(), panel.url.toString(), panel.username.toString(), panel.password.toString(),
                    panel.defaultView, panel.panelId,panel.connectionType.toString(), panel.useKeypad,
                    panel.viewInDesktopMode, panel.forceResponsive, panel.enableZoom
                )
                findNavController().navigate(action)
            }
            else
            {
                val sb: Snackbar = Snackbar.make(binding.root, "Edit mode needs to be enabled to edit or delete the panel. ", Snackbar.LENGTH_LONG)
                sb.show()
            }
        }

        // Viewing a panel is allowed whether or not edit mode is on.
        val onPanViewClick = { panel: WebviewPanel ->
            findNavController().navigate(
                PanelsFragmentDirections.navigateToPanelFragment(
                panel.url.toString(),
                panel.username.toString(),
                panel.password.toString(),
                false,
                panel.connectionType.toString(),
                false,
                    panel.useKeypad,
                    panel.viewInDesktopMode,
                    panel.forceResponsive,
                    panel.enableZoom)
            )
        }

        // setCancelable(false) forces an explicit Yes or No; DeleteConfirmListener receives the id
        // and the view model.
        val onClickDelete = { panelId: Long ->
            if (editMode == true) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                builder.setMessage("Are you sure you want to delete panel?")
                    .setNegativeButton("No", DismissListener.instance)
                    .setCancelable(false)
                    .setPositiveButton("Yes", DeleteConfirmListener(panelId, panelsViewModel))
                builder.create().show()
            }
            else {
                val sb: Snackbar = Snackbar.make(binding.root, "Edit mode needs to be enabled to edit or delete the panel. ", Snackbar.LENGTH_LONG)
                sb.show()
            }
        }


        // The three lambdas are wrapped in ItemClickListener, PanelClickListenerHolder and
        // LongClickListener, in that order.
        val adapter = PanelsAdapter(ItemClickListener(onClickPanel), PanelClickListenerHolder(onPanViewClick), LongClickListener(onClickDelete))
        binding.panelList.adapter = adapter

        // Adding a panel is gated by the same editMode flag as editing and deleting.
        binding.root.findViewById<FloatingActionButton>(R.id.add_panel_button).setOnClickListener { view ->
            if (editMode == true)
            {
                val action = PanelsFragmentDirections.actionNavPanelsToAddPanelFragment()
                view.findNavController().navigate(action)
            }
            else
            {
                val sb: Snackbar = Snackbar.make(binding.root, "Edit mode needs to be enabled to add a new panel. ", Snackbar.LENGTH_LONG)
                sb.show()
            }
        }



        panelsViewModel.panelList.observe(viewLifecycleOwner,
            PanelListObserver(adapter)
        )

        frgmntRoot = binding.root
        return binding.root
    }


    /**
     * Null lists are ignored, so the adapter keeps showing its previous contents.
     */
    private class PanelListObserver(var adapter : PanelsAdapter) : Observer<List<WebviewPanel>> {
        override fun onChanged(list: List<WebviewPanel>?) {
            if (list != null) adapter.submitList(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        // Runs before super.onResume so the keyboard is hidden each time the list comes back into
        // view.
        hideKeyboard(this)
        super.onResume()
    }

    /**
     * Only called while setHasOptionsMenu(true) is in effect, that is, while edit mode is off.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.panels, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        hideKeyboard(this)
        return when (item.itemId) {
            R.id.action_edit_mode -> {
                // If no password has been observed yet, toString() gives the text "null".
                var password: String = currentTitle.toString()
                // Runs only if confirmAndRun calls it. It enables edit mode, stores the current
                // time that the password observer compares later, and posts ViewModelStarter on a
                // Handler after 300000 ms.
                var editModeFn: () -> Unit = {
                    panelsViewModel.scope.launch(block = EnableEditModeCoroutine(panelsViewModel))

                    val sharedPrefEditMode = requireContext().getSharedPreferences("EditMode", Context.MODE_PRIVATE)
                    with (sharedPrefEditMode.edit()) {
                        putLong("editModeTime", System.currentTimeMillis())
                        commit()
                    }

                    val mainActivity = activity as MainActivity
                    val handle = Handler()
                    handle.postDelayed(ViewModelStarter(mainActivity), 300000)
                }
                // The shown message refers to the same five minutes as the 300000 ms delay and the
                // timestamp check in onCreateView.
                confirmAndRun(password, editModeFn, frgmntRoot, "Edit mode enabled. Edit mode will be disabled automatically disabled in 5 minutes. ", requireContext())
                // Returning true marks the item as handled; other items return false.
                true
            }
            else -> false
        }
    }

}
