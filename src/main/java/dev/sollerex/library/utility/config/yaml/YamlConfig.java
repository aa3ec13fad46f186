/*
 * Binds annotated fields of registered objects to a YAML file in the plugin's data folder.
 * Construction copies the bundled file out of the plugin jar when it is missing, then loads it.
 * addValues registers an object and walks each Key field, whether on the object's own class or in
 * a nested Section class. A field is filled from the file, or, when its path is absent, its
 * current value is written as the default. The file is saved after each object loads, and a set
 * keeps any equal object from loading twice.
 */
package dev.sollerex.library.utility.config.yaml;

import com.google.common.collect.Sets;

import dev.sollerex.library.utility.config.yaml.annotation.Key;
import dev.sollerex.library.utility.config.yaml.annotation.Section;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class YamlConfig {

    /**
     * Registered hook objects; HashSet uses equals and hashCode, so equal objects count as one.
     */
    private Set<Object> values = new HashSet<>();
    private YamlConfiguration configuration;
    private String fileName;
    private JavaPlugin plugin;

    /**
     * This represents the YamlConfig API.
     *
     * @param plugin   The plugin instance.
     * @param fileName The config file name.
     */
    public YamlConfig(final JavaPlugin plugin, final String fileName) {
        this.plugin = plugin;
        this.fileName = fileName;

        configuration = loadConfig(fileName);

        values.forEach(this::loadValues);
    }

    public YamlConfiguration loadConfig(final String file) {
        return YamlConfiguration.loadConfiguration(this.getBundledFile(file));
    }

    /**
     * Creates the data folder if needed and returns the file of that name inside it; saveResource
     * with false never overwrites an existing copy.
     */
    public File getBundledFile(final String name) {
        final File dataFolder = plugin.getDataFolder();

        dataFolder.mkdirs();

        final File originFile = new File(dataFolder, name);

        if (!originFile.exists()) {
            this.plugin.saveResource(name, false);
        }

        return originFile;
    }

    /**
     * Adds a object to the values list and loads the data
     * and if its not loaded already.
     *
     * @param object The object
     */
    public void addValues(final Object object) {
        // Loading runs before the object is recorded, so an object rejected by loadValues is not
        // kept and can be retried.
        Objects.requireNonNull(object, "object");

        if (values.contains(object)) {
            return;
        }

        loadValues(object);

        values.add(object);
    }

    /**
     * Loads the declared fields to their configuration section
     *
     * @param object The object holding the annotated fields
     * @throws IllegalArgumentException If the object isn't a configuration hook
     */
    private void loadValues(final Object object) {
        Objects.requireNonNull(object, "object");

        if (!isAnnotation(object)) {
            throw new IllegalArgumentException("The object you've provided is not a configuration hook.");
        }

        Set<Field> fields = Sets.newHashSet();
        fields.addAll(getFields(object.getClass().getDeclaredFields()));

        if (hasDeclared(object)) {
            for (Class<?> clazz : object.getClass().getDeclaredClasses()) {
                fields.addAll(getFields(clazz.getDeclaredFields()));
            }
        }

        for (Field field : fields) {
            loadValues(object, field, field.getAnnotation(Key.class));
        }

        save();
    }

    /**
     * Resolves the full path and the instance owning the field, then copies in whichever direction
     * fills the gap: file to field if the path exists, field to file otherwise.
     */
    private void loadValues(final Object object, final Field field, final Key key) {
        Objects.requireNonNull(object, "object");
        Objects.requireNonNull(field, "field");
        Objects.requireNonNull(key, "key");

        if (!field.isAccessible()) {
            field.setAccessible(true);
        }

        String path = key.path();
        Object parent = object;

        // A Section prefix joins with a dot, so section path "database" and key path "host" give
        // "database.host".
        if (field.getDeclaringClass().isAnnotationPresent(Section.class)) {
            path = field.getDeclaringClass().getAnnotation(Section.class).path() + "." + key.path();

            try {
                // The hook's own field of the section's type holds the instance that gets the
                // values; a hook without one gets a new instance.
                parent = null;
                // If several fields share the section's type, the last one found supplies the
                // instance.
                for (Field holder : object.getClass().getDeclaredFields()) {
                    if (holder.getType() == field.getDeclaringClass()) {
                        holder.setAccessible(true);
                        parent = holder.get(object);
                    }
                }
                if (parent == null) {
                    parent = field.getDeclaringClass().getConstructor().newInstance();
                }
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        // A missing path takes the field's current value, which is how code-side defaults reach
        // the file.
        if (this.configuration.get(path) == null) {
            try {
                configuration.set(path, field.get(parent));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // Only a field typed as Collection or a supertype of it reads through getList; other
            // fields get the raw stored value.
            boolean isCollection = field.getType().isAssignableFrom(Collection.class);

            try {
                field.set(parent, !isCollection ? this.configuration.get(path) : configuration.getList(path));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void save() {
        try {
            configuration.save(getBundledFile(fileName));
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True when the class has a Key field directly, or a nested Section class holding one.
     */
    private boolean isAnnotation(final Object object) {
        if (hasDeclared(object)) {
            return true;
        }

        return Arrays.stream(object.getClass().getDeclaredFields()).anyMatch(field -> field.isAnnotationPresent(Key.class));
    }

    private boolean hasDeclared(final Object object) {
        // No nested classes means no sections to check.
        if (!(object.getClass().getDeclaredClasses().length > 0)) {
            return false;
        }

        return Arrays.stream(object.getClass().getDeclaredClasses())
                .filter(clazz -> clazz.isAnnotationPresent(Section.class))
                .anyMatch(clazz -> Arrays.stream(clazz.getDeclaredFields())
                        .anyMatch(field -> field.isAnnotationPresent(Key.class)));
    }

    private Set<Field> getFields(final Field[] fields) {
        return Arrays.stream(fields).filter(field -> field.isAnnotationPresent(Key.class)).collect(Collectors.toSet());
    }

    /**
     * @return The loaded configuration.
     */
    public YamlConfiguration getConfiguration() {
        return configuration;
    }
}
