#!/usr/bin/env bash
# Android resources for the Maven build: puts the classes of each AAR on the class path (those of
# target/aar in target/classes, the tests' in target/test-classes), compiles the project's res with
# every AAR's res through Debian's aapt, writes R for the app and each library package, and packs
# the resources and the given asset folders into the apk that Robolectric reads.
# Usage: build-res.sh FRAMEWORK_RES_APK OUT_APK [ASSET_DIR ...]
set -e
framework=$1 out=$2; shift 2
res=(-S src/main/res) packages=() assets=()
for file in target/aar/*.aar target/test-aar/*.aar; do
	[ -f "$file" ] || continue
	aar=${file%.aar} classes=target/classes
	[[ $file == target/test-aar/* ]] && classes=target/test-classes
	[ -d "$aar" ] || unzip -qo "$file" -d "$aar"
	[ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes" -x 'META-INF/*'
	[ -d "$aar/res" ] && res+=(-S "$aar/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
done
for dir in "$@"; do [ -d "$dir" ] && assets+=(-A "$dir"); done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
	"${res[@]}" "${assets[@]}" -I "$framework" -J target/generated-sources/r -F "$out"
