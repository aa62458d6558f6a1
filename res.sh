#!/usr/bin/env bash
# Run by mvn: unpacks the AARs in target/aar, puts their classes in target/classes, then links
# the app's and every AAR's resources with aapt into target/app.ap_ and compiles each R class.
set -e
cd target
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
# Debian's aapt takes an id only as <item type="id" .../>.
grep -rl '<id name=' aar | xargs -r sed -i 's/<id name=/<item type="id" name=/'
rm -rf r && mkdir r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d classes $(find r -name R.java)
