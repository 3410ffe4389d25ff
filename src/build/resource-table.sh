#!/usr/bin/env bash
# Builds target/resources.ap_, the packaged resource table behind b.a.Drawables, b.a.Layouts and b.a.Strings.
# Each constant of those classes is pinned to its own ID through a public.xml made here from the
# classes themselves, so the numbers stay written in one place. It also unpacks the classes.jar of
# androidx.test:monitor, which the tests put on their class path. Run by the build from the project root.
set -eu
aar=target/aar
pub=target/public/res/values
mkdir -p "$pub"
for lib in appcompat appcompat-resources core monitor; do
    rm -rf "$aar/$lib"
    unzip -q "$aar/$lib.aar" 'res/*' classes.jar -d "$aar/$lib"
done
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for pair in Drawables:drawable Layouts:layout Strings:string; do
        sed -nE 's/^ *public static final int ([A-Za-z0-9_]+) = ([0-9]+);.*/\1 \2/p' "src/main/java/b/a/${pair%%:*}.java" |
            while read -r name id; do
                printf '    <public type="%s" name="%s" id="0x%08x"/>\n' "${pair#*:}" "$name" "$id"
            done
    done
    echo '</resources>'
} > "$pub/public.xml"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S target/public/res -S "$aar/appcompat/res" -S "$aar/appcompat-resources/res" -S "$aar/core/res" \
    -F target/resources.ap_
