/*
 * Runs at app start: it copies the device maker and brand to the application object, asks for
 * camera, phone and storage permissions, then asks the server for the current app version. If the
 * server's version is newer than the installed one, the user may download it. The download runs on
 * a background thread and reports back through the DownFile listener methods here, which update a
 * progress dialog via the handler. On success the file goes to the system installer after a
 * package and signature check. Declining, a failed download, a server error or an up-to-date
 * version all end in next(), which opens the phone-number login.
 */
package com.talnoto.com.ui.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.retrofit.request.VersionRequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.VersionResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.CustomDialog;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.util.DownFile;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements DownFile.OnDownLoadLisener {

    private ProgressDialog progressDialog;
    /**
     * Request code for the unknown-sources settings screen opened from downSucceed;
     * onActivityResult matches it to either resume the install or take the failure path.
     */
    private final int ACTION_MANAGE_UNKNOWN_APP_SOURCES = 1024;
    /**
     * Download URL from the first version entry; onSuccess sets it before the update dialog can
     * appear, so update() never reads it unset.
     */
    private String link;

    // Message 2 carries the download progress text
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // update(String) sends message 2 with the progress text in obj. progressDialog is
            // created in update() before the download thread starts, so it already exists when
            // these messages arrive.
            if(msg.what == 2) {
                progressDialog.setMessage(getString(R.string.map_is_downloading) + msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Device maker and brand are written to the application singleton each time this screen is
        // created.
        MyApplication.sharedInstance().setManufacturer(SystemUtil.getSystemManufacturer());
        MyApplication.sharedInstance().setPhone_brands(SystemUtil.getDeviceBrand());
        setContentView(R.layout.activity_welcome);

        // Resets the static terminal list to null at every start of this screen.
        ListInfosEntity.setTerminalListInfos(null);

        String [] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only if all four permissions are granted, and only then does
        // the version check run. Otherwise the non-cancelable dialog can only close this screen,
        // either plainly or after opening this app's system settings page, so login is never
        // reached without them.
        rxPermissions.request(permission).subscribe(granted -> {
                    if(granted) {
                        getVersionInfo();
                    }else {
                        new AlertDialog.Builder(this).setMessage(R.string.permission_apply)
                                .setNegativeButton(getString(R.string.cancel_desc), ((dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                }))
                                .setPositiveButton(getString(R.string.action_settings), (((dialog, which) -> {
                                    Intent intent =new  Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    finish();
                                }))).setCancelable(false)
                                .show();
                    }
        });
        }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the unknown-sources settings screen: RESULT_OK retries the install, and any
        // other result takes the failure path, which shows a toast and moves on to login.
        if(requestCode == ACTION_MANAGE_UNKNOWN_APP_SOURCES) {
            if (resultCode == RESULT_OK) {
                installApk();
            }else {
                downFailed();
            }
        }
    }

    @Override
    public void update(String progress) {
        Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd\u0623\ufffd",progress);
        // Progress is posted to the handler as message 2 so the dialog text changes on the main
        // thread, whatever thread calls this.
        Message msg = handler.obtainMessage(2);
        Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd\u0623\ufffd",progress);
        msg.obj = progress;
        handler.sendMessage(msg);
        Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd\u0623\ufffd",progress);
    }

    @Override
    public void downSucceed() {
        // Posted to the UI thread so the dialogs can be used whatever thread calls this. From
        // Android O the app needs the install-unknown-apps permission. Without it the user is sent
        // to its settings page and onActivityResult continues; with it the APK is installed at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    new AlertDialog.Builder(WelcomeActivity.this)
                            .setTitle(R.string.unknown_source_application_installation)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                dialog.dismiss();
                            }).setCancelable(false).show();
                } else {
                    installApk();
                }
            }
        });
    }

    @Override
    public void downFailed() {
        // Shows the failure toast, closes the progress dialog and continues to login. installApk
        // and onActivityResult also take this path when the file is rejected or the settings
        // screen returns without RESULT_OK.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToastBottom(getApplicationContext(), getString(R.string.udate_failed));
                progressDialog.dismiss();
                next();
            }
        });
    }

    private void showDialog() {
        // Non-cancelable prompt: confirm starts the download, and cancel skips the update and
        // continues to login.
        CustomDialog customDialog = new CustomDialog(WelcomeActivity.this, getString(R.string.udate_app), R.style.dialog);
        customDialog.setCancelable(false);
        customDialog.setListener(new CustomDialog.onClickListener() {
            @Override
            public void OnClickConfirm() {
                customDialog.dismiss();
                update();
            }

            @Override
            public void OnClickCancel() {
                customDialog.dismiss();
                next();
            }
        });

        customDialog.show();
    }

    private void update() {
        // An empty link cannot be downloaded, so the app goes on to login and shows a failure
        // toast.
        if(link.isEmpty()) {
            next();
            Util.showToastBottom(WelcomeActivity.this, getString(R.string.udate_failed));
        }else{
            progressDialog = new ProgressDialog(WelcomeActivity.this);
            progressDialog.setTitle(getString(R.string.is_udate_app));
            // Starts at 0% until the first progress message replaces the suffix through the
            // handler.
            progressDialog.setMessage(getString(R.string.map_is_downloading) + "0%");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // The file is deleted and recreated so each download starts from an empty
                        // file at a fixed name in the app's external downloads folder; installApk
                        // reads the same path.
                        File targetFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fortress.apk");
                        targetFile.delete();
                        targetFile.createNewFile();
                        DownFile.upDateApp(link, targetFile, WelcomeActivity.this);
                    }catch (IOException e) {
                        // downFailed posts its work to the UI thread, so calling it from this
                        // worker thread is allowed.
                        downFailed();
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void next() {
        // Opens the phone-number login and finishes this activity, so the welcome screen does not
        // stay on the back stack.
        startActivity(new Intent(this, LoginInputPhoneNoActivity.class));
        finish();
    }

    private void getVersionInfo() {

        // Queries the server on an IO thread, delivers the result on the main thread and drops the
        // call once the activity is destroyed. A non-zero ret or any error skips the update and
        // goes straight to login.
        Components.appComponent.zgAlarmService()
                .getAppVersion(getAppVersionRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<VersionResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VersionResponse>> baseResponse) {
                        if(baseResponse.getRet() == 0) {
                            // Only the first entry of the returned list is used.
                            VersionResponse version = baseResponse.getData().get(0);
                            link = version.link;
                            // Versions are compared number by number. For example, installed
                            // "2.9" against server "2.10" offers the update, while equal values go
                            // to login.
                            if (isNewerVersion(AppUtils.getAppVersionName(), version.version)) {
                                showDialog();
                            }else {
                                next();
                            }
                        }else {
                            next();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        next();
                    }
                });
    }

    private void installApk() {
        // Same fixed path that update() downloads to. If the file is missing, the method returns
        // with no toast and no navigation.
        File targetFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fortress.apk");

        if(!targetFile.exists()) {
            return;
        }
        // The APK is installed only if it declares this app's package and carries the same
        // signatures. Otherwise it is deleted and the failure path runs.
        if(!isSameSignedPackage(targetFile)) {
            targetFile.delete();
            downFailed();
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),  getPackageName() + ".fileProvider", targetFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.parse("file://" + targetFile.toString()), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The welcome screen finishes once the installer is launched, so login is not opened on
        // this path.
        finish();
    }

    @SuppressWarnings("deprecation")
    private boolean isSameSignedPackage(File apkFile) {
        // Returns true only when the archive parses, has at least one signature, names this app's
        // package, and has the same signature set as the installed app. Comparing as sets ignores
        // order and repeats. A NameNotFoundException from the lookup also gives false.
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether version name server is newer than installed, comparing their dot-separated numbers in
     * turn; a missing number counts as 0.
     */
    private static boolean isNewerVersion(String installed, String server) {
        String[] installedParts = installed.split("\\.");
        String[] serverParts = server.split("\\.");
        // Loops over the longer of the two part lists. Example: "1.2" against "1.2.0" matches on 1
        // and 2, then the third part counts as 0 on both sides, so the result is false. "1.3"
        // against "1.2.5" stops at the second part with 3 > 2 and returns false. A part that is
        // not a plain integer makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(installedParts.length, serverParts.length); i++) {
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
            int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            if (installedPart != serverPart) {
                return installedPart < serverPart;
            }
        }
        return false;
    }

    private VersionRequestData getAppVersionRequest() {
        // Version query used by getVersionInfo; it carries nothing beyond the command.
        VersionRequestData request = new VersionRequestData();
        request.setCmd("00033");
        request.setData("");
        return request;
    }
}
