#!/bin/sh
# Compiles res/ of the app and of each unpacked AAR into $T/resources.ap_ and the R classes.
set -e
T=${1:-target}
sed -i 's/<id name=/<item type="id" name=/g' $T/aar/*/res/values*/*.xml 2>/dev/null || true
pk=""; S=""
for d in $T/aar/*/; do
  [ -f $d/AndroidManifest.xml ] || continue
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  [ -d $d/res ] && S="$S -S $d/res"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${pk#:}
