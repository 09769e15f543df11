package base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import utils.ActivityUtils;

/**
 * Base of the screens: inflates the binding, sets it as the content view, then runs the hooks in
 * this order: view setup, screen setup, listeners, data. The screens name the same step
 * differently, so each name's default hands on to its twin (createBinding, inflateBinding,
 * createViewBinding; initView, initViews; initScreen, onReady; initListener, setListeners;
 * setupData, onPostInit, bindView). A screen overrides one name per step, and each hook runs once.
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;

    /** Applies the language saved by the language screens before any view is inflated. */
    @Override
    protected void attachBaseContext(Context base) {
        ActivityUtils.applyLocale(base);
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
        initScreen();
        initListener();
        setupData();
    }

    public T createBinding() {
        return inflateBinding();
    }

    public T inflateBinding() {
        return createViewBinding();
    }

    /** Every screen overrides one of the three binding factories. */
    public T createViewBinding() {
        return null;
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public void initScreen() {
        onReady();
    }

    public void onReady() {
    }

    public void initListener() {
        setListeners();
    }

    public void setListeners() {
    }

    public void setupData() {
        onPostInit();
    }

    public void onPostInit() {
        bindView();
    }

    public void bindView() {
    }

    public void onAdDismissed() {
    }

    public void onPermissionRefused() {
    }

    /** Starts cls with the given extras (may be null). This activity stays open. */
    public void openActivity(Class<?> cls, @Nullable Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void launchActivity(Class<?> cls, @Nullable Bundle extras) {
        openActivity(cls, extras);
    }

    /**
     * Whether the storage reads that PermissionScreenActivity asks for are granted: images, video
     * and audio from API 33, external storage below.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                    && isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                    && isGranted(Manifest.permission.READ_MEDIA_AUDIO);
        }
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasPermission() {
        return isPermissionGranted();
    }

    private boolean isGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
