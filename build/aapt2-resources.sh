#!/usr/bin/env bash
# Links the program's resources with Debian's aapt2, run by Maven in generate-sources.
#  - src/main/res (package id 0x7f) with the AAR resources as overlays, and src/main/assets -> target/resources.ap_,
#    the APK that Robolectric loads (src/test/resources/com/android/tools/test_config.properties);
#    the AARs' R classes and the app package's R go to target/generated-sources/r (the bundles' R classes are sources).
#  - each src/main/res-PP (PP = two hex digits, a bundle's package id) -> target/classes/bundles/res-PP.ap_,
#    which the framework adds to the app's AssetManager as bundle resources. Two bundles that share a package id
#    but give one type different type ids (their R classes) are linked apart: src/main/res-PP-NAME -> res-PP-NAME.ap_;
#    the AssetManager joins packages of one id from several APKs. A NAME with dots is the bundle's package name
#    (res-PP-a.b.c -> package a.b.c), for code that looks its resources up by package (getIdentifier).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
rm -rf $T/aapt2 $T/generated-sources/r
rm -f $T/classes/bundles/res-*.ap_ $T/classes/bundles/index.txt
mkdir -p $T/aapt2 $T/generated-sources/r $T/classes/bundles

overlays=() ; packages=()
for d in $T/aar/main/*.aar.d; do
  [ -d "$d/res" ] || continue
  n=$(basename "$d" .aar.d)
  # android:attr/lStar (API 31) is unknown to the API 29 framework resources
  grep -rl 'lStar' "$d/res" 2>/dev/null | xargs -r sed -i '/android:lStar/d' || true
  aapt2 compile --dir "$d/res" -o "$T/aapt2/$n.zip"
  overlays+=(-R "$T/aapt2/$n.zip")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
app=()
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/aapt2/app.zip
  app=($T/aapt2/app.zip)
fi
extra=$(IFS=:; echo "${packages[*]}")
assets=() ; [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ -I $FW --manifest $MANIFEST --auto-add-overlay --non-final-ids \
  --java $T/generated-sources/r ${extra:+--extra-packages $extra} "${assets[@]}" "${app[@]}" "${overlays[@]}"

for d in src/main/res-??{,-*}; do
  [ -d "$d" ] || continue
  pp=${d#src/main/res-}
  aapt2 compile --dir "$d" -o "$T/aapt2/res-$pp.zip"
  pkg=bundle.res${pp//-/.}; [[ $pp == *.* ]] && pkg=${pp#*-}
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' "$pkg" > "$T/aapt2/res-$pp.xml"
  aapt2 link -o "$T/classes/bundles/res-$pp.ap_" -I $FW -I $T/resources.ap_ --manifest "$T/aapt2/res-$pp.xml" \
    --package-id "0x${pp:0:2}" --allow-reserved-package-id "$T/aapt2/res-$pp.zip"
done
# the framework (LauncherApplicationAgent) adds the APKs listed here to the app's AssetManager
(cd $T/classes/bundles && ls res-*.ap_ 2>/dev/null || true) > $T/classes/bundles/index.txt
