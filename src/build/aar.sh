#!/usr/bin/env bash
# Run by the pom in target/: puts each AAR's classes on the class path, then makes R and the
# resources apk with Debian's aapt, as the Android Gradle plugin would.
set -e
base=$1
mkdir -p classes generated-sources/r
res=() pkgs=()
for f in aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
        # Debian's aapt (v1) knows no <id name="x"/>.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A "$base/src/main/assets" \
    -J generated-sources/r -F resources.ap_
