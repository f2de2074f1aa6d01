#!/bin/bash
# Unpacks the AAR dependencies listed in target/aars.txt: their classes go into target/classes,
# their resources into Debian's aapt, which writes R.java for the app and for every library
# package, and the resource package (target/app.ap_) that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=target
rm -rf $out/aars $out/generated-sources/r
mkdir -p $out/aars $out/classes $out/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' ' ' < $out/aars.txt); do
  dir=$out/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  -F $out/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
