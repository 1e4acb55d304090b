/*
 * Read-only option reader wrapping one Options instance. Most reads delegate to OptionReads
 * helpers with this reader passed in, while getConfig returns the wrapped options and findOptions
 * visits them directly. The nested Builder gathers options into an EditableOptions, and build
 * wraps a FrozenOptions made from them in a new holder.
 */
package app.camera;

import app.camera2.ConfigBuilder;

import cameraconfig.EditableConfig;
import cameraconfig.EditableOptions;
import cameraconfig.FrozenOptions;
import cameraconfig.OptionReads;
import cameraconfig.OptionReader;
import cameraconfig.Options;

import java.util.Set;

public class OptionsHolder implements OptionReader {
    public final Options options;

    public OptionsHolder(Options options) {
        this.options = options;
    }

    @Override
    public final Set getPriorities(Options.Key key) {
        return OptionReads.getPriorities(this, key);
    }

    @Override
    public final Object retrieveOption(Options.Key key) {
        return OptionReads.retrieveOption(this, key);
    }

    @Override
    public final Options getConfig() {
        return this.options;
    }

    @Override
    public final Object retrieveOptionWithPriority(Options.Key key, Options.Priority priority) {
        return OptionReads.retrieveOptionWithPriority(this, key, priority);
    }

    @Override
    public final Set listOptions() {
        return OptionReads.listOptions(this);
    }

    @Override
    public final void findOptions(TaskAdapter consumer) {
        getConfig().findOptions(consumer);
    }

    @Override
    public final Options.Priority getOptionPriority(Options.Key key) {
        return OptionReads.getOptionPriority(this, key);
    }

    @Override
    public final boolean containsOption(Options.Key key) {
        return OptionReads.containsOption(this, key);
    }

    @Override
    public final Object retrieveOptionOrDefault(Options.Key key, Object object) {
        return OptionReads.retrieveOptionOrDefault(this, key, object);
    }

    public static final class Builder implements ConfigBuilder<OptionsHolder> {
        public final EditableOptions mutableOptions = EditableOptions.create();

        /**
         * Runs findOptions on the source with a TaskAdapter holding the new builder and the
         * source, then returns the builder.
         */
        public static Builder from(Options options) {
            Builder builder = new Builder();
            options.findOptions(new TaskAdapter(builder, options));
            return builder;
        }

        /**
         * Each call builds a new holder from a FrozenOptions made from the current mutable
         * options.
         */
        public final OptionsHolder build() {
            return new OptionsHolder(FrozenOptions.from(this.mutableOptions));
        }

        @Override
        public final EditableConfig getMutableConfig() {
            throw null;
        }
    }
}
