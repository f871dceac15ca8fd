/*
 * Hosts the calibration navigation flow and hands it an ApplicationConfiguration once the camera
 * permission is held. onCreate tries to read a serialized configuration from app storage. onResume
 * then checks the permission and requests it if needed, and a grant from
 * onRequestPermissionsResult feeds back into the same path. granted() installs a navigation graph
 * only while none is set. When nothing was loaded, it first builds a default configuration by
 * querying the camera for each injected filter, then passes the configuration in the graph's start
 * arguments. Whenever the activity pauses, the camera manager's pause is handed to the handler
 * thread.
 */
package com.elbevel.visionaute.test;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.persistence.FilterConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CalibrationActivity extends Hilt_CalibrationActivity {

    @Inject
    CamManager camManager;
    @Inject
    MyHandlerThread handlerThread;
    @Inject
    Map<String, Filter> filters;
    /**
     * Null until onCreate reads a saved file or granted() builds a default. Once set, it is reused
     * for every later graph setup.
     */
    private ApplicationConfiguration configuration;
    // Set when the camera permission is denied and the system will no longer ask for it.
    private boolean deniedForGood;

    /**
     * For each injected filter, asks the camera manager which device suits it and what camera size
     * that device suggests for the filter's map key. The camera is resumed and initialised first
     * and paused again before returning. Entries use the injected map's keys, so an empty filter
     * map gives an empty filter table.
     */
    private ApplicationConfiguration getDefaultConfiguration() {
        ApplicationConfiguration configuration;
        camManager.resume();
        camManager.init(this);
        configuration = new ApplicationConfiguration();
        configuration.setGranted(true);
        configuration.setCapture(CameraCapture.ALLOCATION);
        configuration.setPersistenceActivity(2);
        Map<String, FilterConfiguration> filterConfigurations = new HashMap<>();
        Iterator<Map.Entry<String, Filter>> it = filters.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Filter> entry = it.next();
            String name = entry.getKey();
            Device device = camManager.resolveWithFilter(entry.getValue());
            FilterConfiguration conf = new FilterConfiguration();
            conf.setDeviceId(device.getId());
            // The size hint is looked up by the filter's key, not by the filter object.
            Size s = device.getCamSizeHint(name);
            conf.setWidth(s.getWidth());
            conf.setHeight(s.getHeight());
            filterConfigurations.put(name, conf);
        }
        configuration.setFilters(filterConfigurations);

        camManager.pause();
        return configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.w("Visionaute","*****************************************");
        Log.w("Visionaute","* start Test Activity        ************");
        Log.w("Visionaute","*****************************************");
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole calibration.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.test_capacities_activity);
        Log.w("Visionaute","supportedABIS: "+Arrays.toString(Build.SUPPORTED_ABIS));
        Log.w("Visionaute","supportedABIS 32bit: "+Arrays.toString(Build.SUPPORTED_32_BIT_ABIS));
        Log.w("Visionaute","supportedABIS 64bit: "+Arrays.toString(Build.SUPPORTED_64_BIT_ABIS));

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        //try to load configuration
        try {
            // The configuration lives in a file named config directly under the app's private
            // files directory.
            File file=new File( getFilesDir().getAbsolutePath()+File.separator+"config");
            // With no file, configuration stays null and granted() builds the default later.
            if(!file.exists()) return;
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            configuration=(ApplicationConfiguration)ois.readObject();
            Log.i("Visionaute","configuration loaded");
        } catch (IOException e) {
            // A read or class-lookup failure is only logged. Configuration stays null, so the
            // default is built later.
            Log.e("Visionaute", "error", e);
        } catch (ClassNotFoundException e) {
            Log.e("Visionaute", "error", e);
        } finally {
            // Closes the file stream first and the object stream in the inner finally. The inner
            // finally still runs when closing the file stream fails.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    return;
                }
                finally {
                    if (ois!= null)
                        try {
                            ois.close();
                        } catch (IOException ignored) {}
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.i("Visionaute","resume");
        // Runs on every resume. When the permission is already held, granted() sets the navigation
        // graph only while none is set, so the user's place in the flow is kept.
        checkPermissions();
    }

    @Override
    protected void onPause()
    {
        // The pause is handed to the injected handler thread instead of being made on this thread.
        handlerThread.post(camManager::pause);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("Visionaute","received "+requestCode+" "+Arrays.toString(permissions));
        switch (requestCode) {
            // 100 is the request code used by checkPermissions. Only the first result is checked.
            // After a denial the next onResume asks again, unless the user asked never to be asked.
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    granted();
                } else {
                    deniedForGood = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                }
            }
        }
    }

    private void granted()
    {
        Log.i("Visionaute","granted, configuration = "+configuration);
        // Expects the layout set in onCreate to contain a NavHostFragment with id
        // nav_host_fragment, or the cast fails.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if(host.getNavController().getCurrentDestination()!=null) return;
        // Built only when no saved configuration was loaded. The result stays in the field, so the
        // camera is queried at most once per activity instance.
        if(configuration==null)
            configuration=getDefaultConfiguration();
        if(configuration==null) {
            Bundle option = new Bundle();
            option.putBoolean("granted",true);
            Log.i("visio CONFIG", " don't send CONFIG");
            host.getNavController().setGraph(R.navigation.navigation_test_first,option);
        } else {
            Bundle option = new Bundle();
            // Gives the bundle the app's class loader so the ApplicationConfiguration parcelable
            // can be read back out of it.
            option.setClassLoader(CalibrationActivity.class.getClassLoader());
            option.putParcelable("configuration",configuration);
            Log.i("visio CONFIG", "send CONFIG");
            host.getNavController().setGraph(R.navigation.navigation_test,option);
        }
    }

    /**
     * If CAMERA is already held, goes straight to granted(). Otherwise it requests CAMERA with
     * code 100, unless an earlier denial was final, in which case it does nothing.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission( this,  Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED) {
            Log.i("Visionaute","permission already granted");
            granted();
        } else if (!deniedForGood) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Log.i("Visionaute","shouldShowRequestPermissionRationale");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Log.i("Visionaute","ask camera permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        }
    }
}
