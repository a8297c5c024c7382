#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy put the AARs in target/aars/{main,test}.
#  - each AAR's classes.jar (and libs/*.jar) is unzipped into target/classes (main) or target/test-classes (test),
#    so kotlinc, javac and surefire all see them (the output directory is on every class path);
#  - aapt (Debian package aapt, framework API 29) merges app + library res, writes R.java for the app package and
#    every library package (real app-range ids, as the libraries' classes read R.id.* / R.string.* at run time)
#    and packages target/resources.ap_;
#  - Robolectric finds that .ap_ through com/android/tools/test_config.properties on the test class path.
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aars/x $T/generated-sources/r
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aars/$scope/*.aar; do
    d=$T/aars/x/$(basename "$aar" .aar)
    mkdir -p $d && unzip -qo "$aar" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
  done
done
# aapt v1 predates aapt2 syntax: <id name="x"/> -> <item name="x" type="id"/>
grep -rl '<id name=' $T/aars/x/*/res/values* | xargs -r sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item name="\1" type="id"/>#g'
# and knows android: attributes up to API 29 only: drop library uses of newer ones
grep -rl 'android:lStar' $T/aars/x/*/res | xargs -r sed -i '/android:lStar/d'
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aars/x/*/AndroidManifest.xml | sort -u | paste -sd: -)
res=(); for r in $T/aars/x/*/res; do if [ -d "$r" ]; then res+=(-S "$r"); fi; done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 23 --target-sdk-version 35 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $FW \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jaldeza.remoteplay
PROPS
echo "aar-prep: $(ls $T/aars/main/*.aar | wc -l) main + $(ls $T/aars/test/*.aar | wc -l) test AARs, $(echo $pkgs | tr : '\n' | wc -l) R packages"
