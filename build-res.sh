#!/usr/bin/env bash
# Unpacks each AAR (listed by maven-dependency-plugin in aars.txt) into its own numbered folder,
# puts its classes into target/classes, and runs aapt over the app's and the AARs' resources.
# Usage: build-res.sh <target dir> <generated R dir>
set -euo pipefail
target=$1 gen=$2
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$gen"
mkdir -p "$target/aars" "$target/classes" "$gen"
res=() packages=() n=0
IFS=: read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    n=$((n + 1))
    dir=$target/aars/$n
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
