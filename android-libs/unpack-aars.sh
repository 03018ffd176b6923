#!/usr/bin/env bash
# Unzips each AAR of target/aars into target/aar/NAME and its jars into target/classes,
# and rewrites the few resource forms that Debian's aapt (v1) rejects.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar classes && mkdir -p aar classes
for f in aars/*.aar; do
    name=$(basename "$f" .aar)
    unzip -q -o "$f" -d "aar/$name"
    for jar in "aar/$name/classes.jar" aar/"$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d classes 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "aar/$name/res/values" ]; then
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' aar/"$name"/res/values/*.xml
        sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' aar/"$name"/res/values/*.xml
    fi
    for layouts in aar/"$name"/res/layout*; do
        if [ -d "$layouts" ]; then sed -i 's#"@id/#"@+id/#g' "$layouts"/*.xml; fi
    done
done
