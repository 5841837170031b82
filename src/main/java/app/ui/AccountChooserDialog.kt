/*
 * Shows a bottom sheet listing accounts and reports the user's pick to the caller through
 * OnAccountSelectedListener. The caller fills accounts and accountListener before showing it.
 * onViewCreated appends one extra Account2 and hands the list to AccountAdapter, whose clicks
 * arrive in accountClickCallback. Picking an account notifies the listener only if that account is
 * not already selected. The add-account action closes the sheet and opens the login activity with
 * an extra flag.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AccountAdapter
import app.model.Account2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivovel.quicksave.activity.InstagramLoginActivity
import instagram.photo.video.downloader.R

class AccountChooserDialog() : BottomSheetDialogFragment() {
    @JvmField
    var accounts = ArrayList<Account2>()
    @JvmField
    var accountListener: OnAccountSelectedListener? = null
    /**
     * Both callbacks dismiss the sheet, so a click on the already-selected account just closes it
     * without telling the listener.
     */
    private val accountClickCallback=object :AccountAdapter.AccountClickCallback{
        override fun onAccountClick(account: Account2) {
            if(!account.isSelected){
               accountListener?.onAccountSelected(account)
            }
            dismiss()
        }

        override fun onAddAccountClick() {
            dismiss()
            val intent=Intent(requireActivity(),InstagramLoginActivity::class.java)
            intent.putExtra("IS_ADD_ACCOUNT","IS_ADD_ACCOUNT")
            requireActivity().startActivity(intent)

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int {
        return  R.style.AppBottomSheetDialogTheme;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_add_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var rvAccounts=view.findViewById<RecyclerView>(R.id.rvAccounts)
        rvAccounts.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL,  false)
        // The entry goes after the supplied accounts, so it is the last row the adapter shows. If
        // the caller assigned its own list to accounts, that list gains this entry as well.
        accounts.add(Account2("","","","",false,"",1))
        rvAccounts.adapter = AccountAdapter(accounts,accountClickCallback)
    }

    interface OnAccountSelectedListener{
        fun onAccountSelected(account: Account2)
    }

}
