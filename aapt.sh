#!/bin/bash
# Unpacks the AARs, puts their classes on the class path (target/classes), generates R for the app
# and every AAR package, and packages the resources for Robolectric.
set -e
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/generated-sources/r $T/classes
S=(-S src/main/res); P=()
for a in $T/aar/*.aar; do n=${a%.aar}; [ -d "$n" ] || unzip -qo "$a" -d "$n"; done
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j" -x 'META-INF/*' || [ $? = 11 ]); done
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] && S+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # these two packages keep the R classes of the first commit
  [ -n "$pkg" ] && [ "$pkg" != im.crisp.sdk ] && [ "$pkg" != me.dm7.barcodescanner.zxing ] && P+=("$pkg")
done
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
# the app's assets (fonts the code loads by name)
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I $FW \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
