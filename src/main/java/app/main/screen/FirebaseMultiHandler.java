/*
 * Gathers several unrelated callbacks in one class. These are a component factory, a mapper to a
 * class name, a cache-entry consumer, a JSON parser for rollout records and a completion callback
 * that starts event tracking, plus static helpers. The variant field is fixed by the chosen
 * constructor and picks the branch in create and accept; apply, parse and onCompleted do not read
 * it. findProviderInAncestors searches modifier nodes outward from a starting node, then up
 * through parent layout nodes, for a provided value.
 */
package app.main.screen;

import android.util.JsonReader;

import androidx.compose.ui.Modifier;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import cache.CacheEntry;
import collection.ArrayVector;
import components.ComponentCreator;
import components.ComponentSource;
import errors.InlineErrors;
import features.FeatureCheck;
import foundation.StateHolder;
import functions.VoidAction;
import holder.ValueHolder;
import intrinsics.Intrinsics;
import json.ObjectParser;
import layout.DelegatingTreeNode;
import layout.LayoutTreeNode;
import layout.ModifierChain;
import layout.NodeUtils;
import mapping.Mapper;
import modifier.ModifierLocalKey;
import modifier.ModifierLocalNode;
import navgraph.GraphNode;
import pipeline.Pipeline;
import remote.RemoteSource;
import rollouts.RolloutRecord;
import rollouts.RolloutVariantRecord;
import safety.CrashGuard;
import store.StoreKey;
import store.StoreValue;
import text.TextUtil;
import tracking.EventFeature;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseMultiHandler implements ComponentCreator, Mapper, FeatureCheck.Callback, Pipeline.Step, ObjectParser, RemoteSource.Handler {
    /**
     * Set once by a constructor. create gives the sessions component only for 1. accept takes the
     * same path for every value, including the 6 and 7 set by the last two constructors.
     */
    public final int variant;

    public FirebaseMultiHandler(int i) {
        this.variant = i;
    }

    // Looks the key up in the ancestor modifier nodes; falls back to the key's default factory.
    public static Object findProviderInAncestors(ModifierLocalNode localNode, ModifierLocalKey key) {
        // The cast assumes the ModifierLocalNode passed in is also a Modifier.Node; anything else
        // fails with ClassCastException.
        Modifier.Node node = (Modifier.Node) localNode;
        // When node.w.J is false, the helper is called with an unattached-node message before any
        // walk starts.
        if (!node.w.J) {
            InlineErrors.throwIllegalState("ModifierLocal accessed from an unattached node");
        }
        if (!node.w.J) {
            InlineErrors.throwPrecondition("visitAncestors called on an unattached node");
        }
        // The walk starts from node.w.A and steps through each node's A link. It covers the
        // current layout node's chain before climbing to parent layout nodes.
        Modifier.Node ancestor = node.w.A;
        LayoutTreeNode layoutNode = NodeUtils.requireLayoutNode(localNode);
        while (layoutNode != null) {
            // Bit 32 is the only mask this walk tests. A layout node whose head z value lacks it
            // is skipped as a whole, and the walk goes to its parent.
            if ((layoutNode.nodes.head.z & 32) != 0) {
                for (; ancestor != null; ancestor = ancestor.A) {
                    // Only ancestors with bit 32 in y are searched, together with their delegate
                    // trees.
                    if ((ancestor.y & 32) != 0) {
                        Modifier.Node candidate = ancestor;
                        ArrayVector stack = null;
                        // Depth-first search of candidate and its delegates. stack holds pending
                        // siblings and is created only when a node has two or more matching
                        // delegates.
                        while (candidate != null) {
                            if (candidate instanceof ModifierLocalNode) {
                                ModifierLocalNode interfaceNode = (ModifierLocalNode) candidate;
                                // The first provider found wins, so a nearer node shadows farther
                                // ones for the same key.
                                if (interfaceNode.providedValues().contains(key)) {
                                    return interfaceNode.providedValues().get(key);
                                }
                            } else if ((candidate.y & 32) != 0 && candidate instanceof DelegatingTreeNode) {
                                Modifier.Node delegate = ((DelegatingTreeNode) candidate).delegate;
                                int i = 0;
                                for (; delegate != null; delegate = delegate.B) {
                                    if ((delegate.y & 32) != 0) {
                                        i++;
                                        // Example: delegates D1, D2 and D3 all have bit 32. D1
                                        // becomes candidate. At D2 the stack is made, D1 and D2
                                        // are pushed and candidate is cleared. D3 is pushed. i
                                        // ends at 3, so the walk pops from the stack.
                                        if (i == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new ArrayVector<>(new Modifier.Node[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one match, the loop goes straight into that
                                // delegate without touching the stack.
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Reached for a provider without the key, for a non-delegating node,
                            // or for a delegating node with zero or several matching delegates.
                            candidate = NodeUtils.pop(stack);
                        }
                    }
                }
            }
            // When this layout node's ancestors run out, the parent's chain tail becomes the next
            // start. With no parent, layoutNode is null and the outer loop ends.
            layoutNode = layoutNode.getParentNode();
            if (layoutNode != null) {
                ModifierChain nodes = layoutNode.nodes;
                if (nodes != null) {
                    ancestor = nodes.tail;
                    continue;
                }
            }
            ancestor = null;
        }
        // No provider anywhere up the tree, so the key's defaultFactory is invoked and its result
        // returned. The cast requires that factory to be a VoidAction.
        return ((VoidAction) key.defaultFactory).invoke();
    }

    public static void requireOwner(androidx.lifecycle.o_2 owner) {
        // Passes owner to the null check under the name "owner"; nothing else happens.
        Intrinsics.checkNotNull("owner", owner);
    }

    public static int combineHash(float f, int i, int i2) {
        // Int arithmetic wraps on overflow. Example: 0.0f has bits 0, so i = 5 and i2 = 31 give (0
        // + 5) * 31 = 155. -0.0f has different bits and so gives a different result.
        return (Float.floatToIntBits(f) + i) * i2;
    }

    public static void validateArgs(Number number, StateHolder state, String stateName, GraphNode node, String nodeName) {
        // Unboxing makes a null number fail here with NullPointerException, before the other two
        // checks.
        number.intValue();
        // Each check labels its value with the string the caller passed next to it, so any error
        // text comes from the caller.
        Intrinsics.checkNotNull(stateName, state);
        Intrinsics.checkNotNull(nodeName, node);
    }

    @Override
    public Object apply(Object obj) {
        // Returns the simple name of the held value's runtime class; a null value throws
        // NullPointerException.
        return ((ValueHolder) obj).value().getClass().getSimpleName();
    }

    // Only null-checks the entry.
    @Override
    public void accept(Object obj) {
        int i = this.variant;
        // An object that is not a CacheEntry fails this cast with ClassCastException.
        CacheEntry entry = (CacheEntry) obj;
        switch (i) {
            case 6:
                entry.getClass();
                return;
            default:
                entry.getClass();
                return;
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Reads one JSON object into a RolloutRecord builder. Keys may come in any order, unknown
        // keys are skipped, and a repeated key overwrites the earlier value.
        RolloutRecord.Builder builder = new RolloutRecord.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "parameterKey": {
                    String parameterKey = reader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = parameterKey;
                    continue;
                }
                case "templateVersion":
                    builder.templateVersion = reader.nextLong();
                    // Bit 1 of setFlags records that templateVersion was read, since a long has no
                    // null to mark it absent.
                    builder.setFlags |= 1;
                    continue;
                case "rolloutVariant": {
                    // rolloutVariant must be a nested object holding both rolloutId and variantId;
                    // other keys inside it are skipped.
                    reader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (reader.hasNext()) {
                        String field = reader.nextName();
                        if (!field.equals("variantId")) {
                            if (!field.equals("rolloutId")) {
                                reader.skipValue();
                                continue;
                            }
                            rolloutId = reader.nextString();
                            if (rolloutId == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                            continue;
                        }
                        variantId = reader.nextString();
                        if (variantId == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    }
                    reader.endObject();
                    if (rolloutId != null && variantId != null) {
                        builder.rolloutVariant = new RolloutVariantRecord(rolloutId, variantId);
                        continue;
                    }
                    // Example: an object with only rolloutId appends " variantId", so the message
                    // names just the absent id.
                    StringBuilder missing = new StringBuilder();
                    if (rolloutId == null) {
                        missing.append(" rolloutId");
                    }
                    if (variantId == null) {
                        missing.append(" variantId");
                    }
                    throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
                }
                case "parameterValue": {
                    String parameterValue = reader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = parameterValue;
                    continue;
                }
                default:
                    reader.skipValue();
                    continue;
            }
        }
        // endObject closes the object opened above. build runs only after the whole object has
        // been consumed.
        reader.endObject();
        return builder.build();
    }

    @Override
    public Object create(ComponentSource source) {
        // Variant 1 builds the sessions component from source. Every other variant ignores source
        // and returns ExecutorsRegistrar.b.get() cast to ScheduledExecutorService.
        switch (this.variant) {
            case 1:
                return FirebaseSessionsRegistrar.b(source);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
        }
    }

    @Override
    public void onCompleted(boolean z) {
        // Nothing happens when z is false or when CrashGuard reports EventFeature as disabled.
        if (z && !CrashGuard.isDisabled(EventFeature.class)) {
            try {
                // enabled is set before start, so it stays true even if start throws.
                EventFeature.enabled = true;
                EventFeature.INSTANCE.start();
            } catch (Throwable th) {
                // Any Throwable from start, errors included, goes to CrashGuard.handle instead of
                // reaching the caller.
                CrashGuard.handle(th, EventFeature.class);
            }
        }
    }

    public FirebaseMultiHandler(CacheEntry.Builder builder, String text, long firstValue, long secondValue) {
        // Variant 6, so accept takes its case-6 branch.
        this.variant = 6;
    }

    public FirebaseMultiHandler(CacheEntry.Builder builder, StoreKey key, StoreValue value) {
        // Variant 7, so accept takes its default branch, which matches case 6.
        this.variant = 7;
    }
}
