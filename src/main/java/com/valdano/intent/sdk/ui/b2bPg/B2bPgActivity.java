/*
 * Builds a payment-flow screen whose view model is created by a factory that receives the launch
 * intent's extras, then restores a response string and a deeplink flag. Saved state takes
 * precedence over the intent, so a recreated activity resumes where it left off.
 * onSaveInstanceState writes the deeplink flag back under the key that onCreate reads. The
 * constructor registers a result callback bound to this activity before any lifecycle method runs.
 */
package com.valdano.intent.sdk.ui.b2bPg;

import android.os.Bundle;

import unnamed.B2bPgBaseActivity;
import unnamed.B2bPgBaseViewModel;
import unnamed.B2bPgResultCallback;
import unnamed.B2bPgViewModel;
import unnamed.B2bPgViewModelFactory;
import unnamed.Checks;
import unnamed.KotlinClassRef;
import unnamed.ObjectHolder;
import unnamed.ReflectionHelper;
import unnamed.ResultContract;
import unnamed.ViewModelExtras;
import unnamed.ViewModelExtrasFactory;
import unnamed.ViewModelFactoryProvider;
import unnamed.ViewModelStorage;

public final class B2bPgActivity extends B2bPgBaseActivity {
    public static final int INITIAL_STATE = 0;
    public boolean deeplinkLaunched;
    public B2bPgBaseViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built only when the field is still null, so a second onCreate on the
        // same instance reuses it.
        if (this.viewModel == null) {
            B2bPgViewModelFactory factory = new B2bPgViewModelFactory(factoryContext(), getIntent().getExtras());
            ViewModelStorage storage = viewModelStorage();
            ViewModelExtras extras = ViewModelExtrasFactory.defaultExtras(this);
            extras.getClass();
            ViewModelFactoryProvider provider = new ViewModelFactoryProvider(storage, factory, extras);
            KotlinClassRef modelClass = ReflectionHelper.classRef(B2bPgViewModel.class);
            String qualifiedName = modelClass.qualifiedName();
            // A class reference has no qualified name for local or anonymous classes, and without
            // a name no storage key can be built.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the default-key prefix plus the class name, so the storage hands back the
            // same view model instance after recreation instead of building a new one.
            this.viewModel = (B2bPgBaseViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        }
        ObjectHolder<String> response = new ObjectHolder<>();
        response.value = getIntent().getStringExtra("B2B_PG_Response");
        // On recreation the saved flag replaces the default false, and the intent's response is
        // passed as the fallback, so it stays in use when the saved bundle has no response.
        if (savedInstanceState != null) {
            this.deeplinkLaunched = savedInstanceState.getBoolean("deeplink_launched", false);
            response.value = savedInstanceState.getString("B2B_PG_Response", (String) response.value);
        }
        getIntent().getBooleanExtra("show_loader_on_launch", true);
        B2bPgBaseViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            B2bPgViewModel b2bPgViewModel = (B2bPgViewModel) currentViewModel;
            throw null;
        }
        Checks.throwUninitializedProperty("b2BPgBaseViewModel");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // getClass throws on a null bundle before anything is written to it.
        outState.getClass();
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the flag survives recreation.
        outState.putBoolean("deeplink_launched", this.deeplinkLaunched);
        if (this.viewModel != null) {
            return;
        }
        Checks.throwUninitializedProperty("b2BPgBaseViewModel");
        throw null;
    }

    public B2bPgActivity() {
        ResultContract contract = new ResultContract();
        registerResult(new B2bPgResultCallback(this), contract);
    }
}
