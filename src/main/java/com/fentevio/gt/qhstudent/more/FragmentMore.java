/*
 * Fragment form of the More screen: a list of entries from AboutListAdapter and a text view that
 * switches between login and logout. The text is refreshed from the host's login state on each
 * resume and after logout, so the host must be a BaseFragmentActivity; choosing entry 0 also needs
 * a HomeActivity host. The version check goes through StudentApi with a FragmentVersionCallback
 * that calls back into showVersionDialog, and the FragmentUpdate listeners handle that dialog's
 * buttons.
 */
package com.fentevio.gt.qhstudent.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.HomeActivity;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseFragment;
import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.more.adapter.AboutListAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;

public class FragmentMore extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView logoutText;

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_more, container, false);

        listView = (ListView) view.findViewById(R.id.more_list);
        listView.setAdapter(new AboutListAdapter(getActivity()));
        listView.setOnItemClickListener(this);
        logoutText = (TextView) view.findViewById(R.id.more_text);
        logoutText.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginState();
    }

    /**
     * Sets the text to the action the user can take now: logout when logged in, login otherwise.
     */
    private void updateLoginState() {
        if (((BaseFragmentActivity) getActivity()).isLogin()) {
            logoutText.setText(getString(R.string.logout));
        } else {
            logoutText.setText(getString(R.string.login));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.more_text:
            // Here logout happens at once, with no confirmation. It clears the student info kept
            // in application data and the saved id, then updateLoginState switches the text back
            // to login.
            if (((BaseFragmentActivity) getActivity()).isLogin()) {
                ((BaseFragmentActivity) getActivity()).getApplicationData().setmQhStudentInfo(
                        null);
                IdPrefs.init(getActivity());
                IdPrefs.clearId();
                Toast.makeText(getActivity(), getString(R.string.already_logout),
                        Toast.LENGTH_SHORT).show();
                updateLoginState();
            } else {
                // The text is not changed here; onResume refreshes it when the user comes back
                // from LoginActivity.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter maps a position to the activity that entry opens, or to null, in which case
        // no activity starts.
        Class<?> clazz = ((AboutListAdapter) listView.getAdapter())
                .getActivityClass(position);
        // the first entry checks for a newer app version
        if (position == 0) {
            FragmentVersionCallback versionCallback = new FragmentVersionCallback(
                    this, (HomeActivity) getActivity());
            // The request carries the installed version code from UpdateService. On success the
            // callback hands the VersionInfo to showVersionDialog. If the adapter also gives entry
            // 0 a class, that activity opens as well.
            StudentApi.getInstance().requestVersionInfo(
                    ((HomeActivity) getActivity()).getApplicationData(),
                    UpdateService.getVersionCode(getActivity()), versionCallback);
        }
        if (clazz != null) {
            startActivity(new Intent(getActivity().getApplicationContext(),
                    clazz));
        }

    }

    /**
     * Called from FragmentVersionCallback. When isLatest() is false it only shows a short toast
     * and returns. Otherwise it builds a dialog that shows the version's content text, with a
     * cancel button and a download button that starts UpdateService.
     */
    final void showVersionDialog(VersionInfo versionInfo) {

        if (!versionInfo.isLatest()) {
            Toast.makeText(getActivity(), "当前没有新版本呢", Toast.LENGTH_SHORT).show();
            return;
        }

        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity())
                .builder()
                .setTitle(getActivity().getResources().getString(R.string.info))
                .setMessage(versionInfo.getContent());
        builder.setNegativeButton(
                getActivity().getResources().getString(
                        R.string.dialog_update_cancel),
                new FragmentUpdateCancelListener(this));
        builder.setPositiveButton(
                getActivity().getResources().getString(
                        R.string.dialog_update_download),
                new FragmentUpdateDownloadListener(this, versionInfo));
        builder.show();

    }
}
