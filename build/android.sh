#!/usr/bin/env bash
# Called by the pom in generate-sources: android.sh <framework-res.apk> --main|--test <aar>...
# Unpacks each AAR to target/aar/<name>/ and its classes.jar into target/classes (--main) or
# target/test-classes (--test). With --main it then runs aapt once: R classes for the app and every
# AAR's package into target/generated-sources/r, and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=$1 mode=$2
shift 2
classes=target/classes
[ "$mode" = --test ] && classes=target/test-classes
mkdir -p "$classes"
res=() packages=()
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ "$mode" = --main ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know aapt2's <id name="x"/> shorthand.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
done
[ "$mode" = --main ] || exit 0
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_
