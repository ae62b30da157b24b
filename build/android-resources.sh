#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied to target/aars: their classes go to target/classes,
# and Debian's aapt makes R (for the app and each library with resources) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf "$gen" target/aars-unpacked
mkdir -p "$gen" target/classes target/aars-unpacked
res=()
packages=()
for aar in target/aars/*.aar; do
    dir=target/aars-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$gen" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
