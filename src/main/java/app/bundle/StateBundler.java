/*
 * Writes a StateHandle's contents into a Bundle when the saved-state registry asks for it.
 * saveState first calls stateHandle.set for each entry of the flows map, using the flow's current
 * value, and then for each entry of the providers map, using that provider's own saveState result.
 * It then reads the values map and passes its entries, as Pair objects, to BundleUtils.bundleOf.
 * The handle is shared with whoever created this object, so those set calls change the caller's
 * handle too.
 */
package app.bundle;

import android.os.Bundle;

import app.ui.support.SavedStateRegistry;

import bundles.BundleUtils;

import collections.MapBuilder;

import core.Pair;

import flow.StateFlow;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StateBundler implements SavedStateRegistry.SavedStateProvider {
    /**
     * The handle saveState reads from and writes into through set; it is the same object passed to
     * the constructor.
     */
    public final StateHandle holder;

    public StateBundler(StateHandle stateHandle) {
        this.holder = stateHandle;
    }

    @Override // app.ui.support.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        StateHandle stateHandle = this.holder;
        // Copy the current flow values and provider states into the plain value map before bundling.
        Iterator it = MapBuilder.toMap(stateHandle.flows).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            stateHandle.set((String) entry.getKey(), ((StateFlow) entry.getValue()).getValue());
        }
        // Providers are handled after flows, so when a key appears in both, the provider's Bundle
        // is the last value passed to set for it.
        Iterator it2 = MapBuilder.toMap(stateHandle.providers).entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            stateHandle.set((String) entry2.getKey(), ((SavedStateRegistry.SavedStateProvider) entry2.getValue()).saveState());
        }
        LinkedHashMap linkedHashMap = stateHandle.values;
        // The array is sized after the two loops, so it matches the values map as those set calls
        // left it; i fills it slot by slot in the LinkedHashMap's iteration order.
        Pair[] pairArr = new Pair[linkedHashMap.size()];
        Iterator it3 = linkedHashMap.entrySet().iterator();
        int i = 0;
        while (it3.hasNext()) {
            Map.Entry entry3 = (Map.Entry) it3.next();
            pairArr[i] = new Pair((String) entry3.getKey(), entry3.getValue());
            i++;
        }
        // An empty values map gives a zero-length array, so bundleOf receives no pairs.
        return BundleUtils.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
    }
}
